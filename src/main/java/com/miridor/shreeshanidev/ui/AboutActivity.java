/*
 * Runs the About screen, which has four tappable rows and a back button. onCreate sets up ads,
 * finds the rows, and gives each one a click listener. The email row opens a chooser with a mail
 * Intent. The share row sends plain text made from the share_msg string and a store URL built from
 * the package name. The rate row opens the store page, first through the market: scheme and then
 * through a web URL. The about row shows a dialog built from a custom layout.
 */
package com.miridor.shreeshanidev.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.ads.AdHelper;

import com.miridor.shreeshanidev.R;

public class AboutActivity extends AppCompatActivity {

    public ImageView backButton;
    public RelativeLayout emailLayout;
    public RelativeLayout shareLayout;
    public RelativeLayout rateLayout;
    public RelativeLayout aboutContentLayout;

    /**
     * Builds the dialog from the alert_dialog layout with the title "About US". The view is
     * inflated with a null parent because AlertDialog becomes its container.
     */
    public final void displayAboutDialog() {

        //Inflate the dialog with custom view
        View dialogView = getLayoutInflater().inflate(R.layout.alert_dialog, null);


        //AlertDialog.Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("About US");
        //set the custom dialog view
        builder.setView(dialogView);

        builder.create().show();
    }

    /**
     * Static entry point used by the about row's click listener; it shows the dialog on the given
     * activity.
     */
    public static void showAboutDialog(AboutActivity aboutActivity, String content) {
        aboutActivity.displayAboutDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);


       // Ads are set up and loaded through AdHelper before the views are looked up.
       AdHelper.setupAds(this);
       AdHelper.loadAds(this);


        // email
        emailLayout = findViewById(R.id.RLEmail);
        aboutContentLayout = findViewById(R.id.RLAboutContent);
        // Share
        shareLayout = findViewById(R.id.RLShare);

        // Rate
        rateLayout = findViewById(R.id.RLrate);
        // back button
        backButton = findViewById(R.id.imBack);

       // The completion listener is empty, so nothing on this screen waits for ad initialization
       // to finish.
       MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });


        // Back
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }

        });

        // Email Listener
        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String emailTag = getResources().getString(R.string.email_tag);
                Intent intent = new Intent(Intent.ACTION_SEND);
                // EXTRA_EMAIL expects an array of addresses, so the single email_tag string is
                // wrapped in a one-element array.
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTag});

                intent.setType("text/html");
                // setPackage limits the Intent to that one mail app package, so the chooser offers
                // only that target.
                intent.setPackage("com.google.android.gm");
                startActivity(Intent.createChooser(intent, "Send mail"));

            }
        });
        // About content listener
        aboutContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String content = "Powered by Northwind Labs. \n\nMail @support@mail.example";
                showAboutDialog(AboutActivity.this,content);
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The store URL is built from the runtime package name, so the shared link matches
                // whichever build is installed.
                String getPackageName = AboutActivity.this.getPackageName();

                String text = "\nhttps://play.google.com/store/apps/details?id=" + getPackageName;
                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                i.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg) + text);
                i.setType("text/plain");
                startActivity(Intent.createChooser(i, "Share"));

            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String appPackageName = getPackageName();
                try {
                    // The market: URI is handled by an installed store app; if no activity can
                    // handle it, startActivity throws ActivityNotFoundException and the catch
                    // block opens the same listing over http in a browser.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

    }

    /**
     * Only calls super; this activity holds no players or handlers that need releasing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
