/*
 * Hosts the bottom-navigation screen and turns the back press into an exit dialog. onCreate caches
 * the package name and wires the BottomNavigationView to the nav host's NavController.
 * onBackPressed builds a c_2 dialog in steps: texts, colours, navigation-bar styling, padding,
 * then width after showing it. The OK callback leaves through finishDialog, while the rate
 * callback opens the store page for the cached package name.
 */
package com.miridor.shreeshanidev;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import c.c.b.b.i.a.id1;
import c.f.a.f;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends AppCompatActivity {

    public String packageName;

    /**
     * Called by the anonymous OK callback; goes through the OnBackPressedDispatcher, because
     * calling this class's onBackPressed would just open the exit dialog again.
     */
    public static void finishDialog(MainActivity mainActivity) {
        mainActivity.getOnBackPressedDispatcher().onBackPressed();
    }

    // Shows an exit confirmation dialog instead of leaving right away
    @Override
    public void onBackPressed() {
        // Each text below is set only when its string is non-null, otherwise its view is hidden;
        // the resulting visibility of j and k drives the button layout and padding further down.
        c.f.a.c_2 dialog = new c.f.a.c_2(this);
        String title = dialog.a.getResources().getString(R.string.app_name);
        if (title == null) {
            dialog.g_3.setVisibility(View.GONE);
        } else {
            dialog.g_3.setVisibility(View.VISIBLE);
            dialog.g_3.setText(title);
        }
        String message = dialog.a.getResources().getString(R.string.exitMsg);
        if (message == null) {
            dialog.h_2.setVisibility(View.GONE);
        } else {
            dialog.h_2.setVisibility(View.VISIBLE);
            dialog.h_2.setText(message);
        }
        // f_2 gates the navigation-bar block below; set true here, that block runs whenever a
        // window exists on API 21 or higher.
        dialog.f_2 = true;
        dialog.g_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        dialog.d = ContextCompat.getColor(dialog.a, R.color.colorPrimary);

        dialog.b.setCancelable(true);
        c.f.a.c_2.b_2 okCallback = new c.f.a.c_2.b_2() {
            @Override
            public void a(View view) {
                finishDialog(MainActivity.this);
            }
        };
        String okText = dialog.a.getResources().getString(android.R.string.ok);
        if (okText == null) {
            dialog.j.setVisibility(View.GONE);
        } else {
            dialog.j.setVisibility(View.VISIBLE);
            dialog.j.setText(okText);
            dialog.j.setOnClickListener(new c.f.a.a_2(dialog, true, okCallback));
        }
        c.f.a.c_2.a_2 rateCallback = new c.f.a.c_2.a_2() {
            @Override
            public void a(View view) {
                // packageName is assigned in onCreate, which always runs before a back press can
                // reach this callback.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            }
        };
        String rateText = dialog.a.getResources().getString(R.string.rate_app_name);
        if (rateText == null) {
            dialog.k.setVisibility(View.GONE);
        } else {
            dialog.k.setVisibility(View.VISIBLE);
            dialog.k.setText(rateText);
            dialog.k.setOnClickListener(new c.f.a.b_2(dialog, true, rateCallback));
        }
        dialog.c_4 = Color.WHITE;
        int accentColor = ContextCompat.getColor(dialog.a, R.color.colorAccent);
        // Keeps the accent's RGB and scales its alpha to 20%: an opaque accent (alpha 255) gives
        // round(51.0) = 51. In the state list the empty spec is the catch-all and must stay last,
        // since ColorStateList uses the first matching spec.
        int argb = Color.argb(Math.round(0.2f * ((float) Color.alpha(accentColor))), Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor));
        // pressed, focused and activated states get a faint accent ripple
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_focused}, new int[]{android.R.attr.state_activated}, new int[0]}, new int[]{argb, argb, argb, 0});
        dialog.j.setSupportBackgroundTintList(ColorStateList.valueOf(accentColor));
        dialog.k.setTextColor(accentColor);
        dialog.k.setRippleColor(colorStateList);
        dialog.l.setTextColor(accentColor);
        dialog.l.setRippleColor(colorStateList);
        if (dialog.c_4 == 0) {
            dialog.c_4 = id1.u(dialog.a, android.R.attr.windowBackground);
        }
        if (dialog.c_4 != 0) {
            View findViewById = dialog.b.findViewById(f.mainDialogContainer);
            Drawable background = findViewById != null ? findViewById.getBackground() : null;
            if (background != null) {
                // SRC_IN keeps the drawable's shape and alpha but paints every visible pixel with
                // c_4; a missing container or background skips the tint.
                background.setColorFilter(dialog.c_4, PorterDuff.Mode.SRC_IN);
            }
        }
        if (dialog.d == 0) {
            dialog.d = Color.parseColor(id1.E(dialog.c_4) ? "#DE000000" : "#FFFFFFFF");
        }
        // e_3 is not assigned anywhere in this method, so it takes this fallback whenever it is
        // still 0; which colour is chosen depends on id1.E(c_4).
        if (dialog.e_3 == 0) {
            dialog.e_3 = Color.parseColor(id1.E(dialog.c_4) ? "#8A000000" : "#B3FFFFFF");
        }
        dialog.g_3.setTextColor(dialog.d);
        dialog.h_2.setTextColor(dialog.e_3);
        // setNavigationBarColor needs API 21 and SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR API 26, hence
        // the nested checks; one branch sets colour and flag only on 26+, the other sets the
        // colour from 21 and clears the flag on 26+.
        if (dialog.f_2 && dialog.b.getWindow() != null && Build.VERSION.SDK_INT >= 21) {
            if (id1.E(dialog.c_4)) {
                if (Build.VERSION.SDK_INT >= 26) {
                    dialog.b.getWindow().setNavigationBarColor(dialog.c_4);
                    dialog.b.getWindow().getDecorView().setSystemUiVisibility(dialog.b.getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
            } else {
                dialog.b.getWindow().setNavigationBarColor(dialog.c_4);
                if (Build.VERSION.SDK_INT >= 26) {
                    dialog.b.getWindow().getDecorView().setSystemUiVisibility(dialog.b.getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
            }
        }
        boolean noButtons = true;
        // With j not visible, k is aligned to the parent's right edge.
        if (dialog.j.getVisibility() != View.VISIBLE) {
            ((RelativeLayout.LayoutParams) dialog.k.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        if (dialog.j.getVisibility() == View.VISIBLE || dialog.k.getVisibility() == View.VISIBLE || dialog.l.getVisibility() == View.VISIBLE) {
            noButtons = false;
        }
        if (noButtons) {
            // With no buttons, a non-empty message gets bottom padding id1.q(24), plus top padding
            // if the title is empty; an empty message leaves both at 0.
            int top = 0;
            int bottom = 0;
            if (!(dialog.h_2.getText() == null || TextUtils.isEmpty(dialog.h_2.getText()))) {
                bottom = id1.q(24);
                if (dialog.g_3.getText() == null || TextUtils.isEmpty(dialog.g_3.getText())) {
                    top = id1.q(24);
                }
            }
            dialog.m.setPadding(0, top, 0, bottom);
        } else if ((dialog.g_3.getText() == null || TextUtils.isEmpty(dialog.g_3.getText())) && !(dialog.h_2.getText() == null || TextUtils.isEmpty(dialog.h_2.getText()))) {
            // With buttons present, only an empty title above a non-empty message changes m,
            // adding top padding; otherwise m keeps its padding.
            dialog.m.setPadding(0, id1.q(24), 0, 0);
        }
        dialog.b.show();
        Configuration configuration = dialog.a.getResources().getConfiguration();
        // Runs after show(): in landscape wider than 400dp the window width becomes id1.q(400)
        // with full height; portrait screens keep the default size.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && configuration.screenWidthDp > 400 && dialog.b.getWindow() != null) {
            dialog.b.getWindow().setLayout(id1.q(400), ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        packageName = getPackageName();
        setContentView(R.layout.activity_main);
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.nav_view);
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(R.id.navigation_home, R.id.navigation_dashboard).build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // NavigationUI matches menu item ids to destination ids, so each bottom item navigates to
        // the destination with the same id and the checked item follows navigation.
        if (navController != null) {
            NavigationUI.setupWithNavController(bottomNavigationView, navController);
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Activity ");
        sb.append(this);
        sb.append(" does not have a NavController set on ");
        sb.append(R.id.nav_host_fragment);
        throw new IllegalStateException(sb.toString());
    }
}
