/*
 * Drives MainActivity through its home list, its bottom navigation and the sheet shown on back. It
 * checks which activity each action starts, or whether the screen finishes. A fresh MainActivity
 * is built before every test, so started intents do not carry over from one test to the next.
 */
package com.miridor.shreeshanidev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miridor.shreeshanidev.ui.AboutActivity;
import com.miridor.shreeshanidev.ui.AmritwaniActivity;
import com.miridor.shreeshanidev.ui.ShaniDev108NameActivity;
import com.miridor.shreeshanidev.ui.ShaniDevAartiActivity;
import com.miridor.shreeshanidev.ui.ShreeShaniChalisaActivity;
import com.miridor.shreeshanidev.ui.ShreeShaniMantraActivity;
import com.miridor.shreeshanidev.ui.ShreeShaniMantraOmActivity;
import com.miridor.shreeshanidev.ui.WallPaperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void start() {
        main = Robolectric.setupActivity(MainActivity.class);
    }

    private String nextStarted() {
        // Takes the oldest intent started and not yet read. If nothing was started, it is null and
        // the chained call throws, which fails the test.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeListRowsOpenTheirScreens() {
        ListView list = main.findViewById(R.id.mantras_list);
        ListAdapter adapter = list.getAdapter();
        String[] english = {"Aarti", "Mantra", "Chalisa", "Amritwani", "Mantra - 108", "108 Name"};
        String[] hindi = {"आरती", "मंत्र", "चालीसा", "अमृतवाणी", "मंत्र - १०८", "108 नाम"};
        Class<?>[] screens = {ShaniDevAartiActivity.class, ShreeShaniMantraActivity.class, ShreeShaniChalisaActivity.class,
                AmritwaniActivity.class, ShreeShaniMantraOmActivity.class, ShaniDev108NameActivity.class};
        assertEquals(6, adapter.getCount());
        for (int i = 0; i < 6; i++) {
            // A null convertView makes the adapter inflate a new row for position i.
            View row = adapter.getView(i, null, list);
            // The labels are trimmed and matched with endsWith, so any text before the English and
            // Hindi names is allowed.
            assertTrue(((TextView) row.findViewById(R.id.label)).getText().toString().trim().endsWith(english[i]));
            assertTrue(((TextView) row.findViewById(R.id.label2)).getText().toString().trim().endsWith(hindi[i]));
            // This calls the list's item click listener with position and id both equal to i. Each
            // click must start exactly the screen at that index, in order.
            list.performItemClick(row, i, i);
            assertEquals(screens[i].getName(), nextStarted());
        }
    }

    @Test
    public void bottomNavigationOpensWallpapersAndAbout() {
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        // setSelectedItemId calls the item-selected listener as if the item were tapped, so the
        // dashboard item starts WallPaperActivity.
        nav.setSelectedItemId(R.id.navigation_dashboard);
        assertEquals(WallPaperActivity.class.getName(), nextStarted());
        nav.setSelectedItemId(R.id.navigation_about);
        assertEquals(AboutActivity.class.getName(), nextStarted());
    }

    /** Back shows the exit sheet: its text container, then its buttons OK and rate. */
    private ViewGroup[] exitSheet() {
        // Back does not finish here; it shows the exit dialog, and ShadowDialog.getLatestDialog
        // picks it up.
        main.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ViewGroup container = sheet.findViewById(c.f.a.f.mainDialogContainer);
        // The container's first child holds the title and message, and the second holds the OK and
        // rate buttons in that order. The tests index these children, so changing the layout order
        // breaks them.
        return new ViewGroup[]{(ViewGroup) container.getChildAt(0), (ViewGroup) container.getChildAt(1)};
    }

    @Test
    public void exitSheetOkClosesTheApp() {
        ViewGroup[] sheet = exitSheet();
        assertEquals(main.getString(R.string.app_name), ((TextView) sheet[0].getChildAt(0)).getText().toString());
        assertEquals(main.getString(R.string.exitMsg), ((TextView) sheet[0].getChildAt(1)).getText().toString());
        TextView ok = (TextView) sheet[1].getChildAt(0);
        assertEquals(main.getString(android.R.string.ok), ok.getText().toString());
        ok.performClick();
        // OK finishes MainActivity, which closes the app.
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitSheetRateOpensTheStorePage() {
        TextView rate = (TextView) exitSheet()[1].getChildAt(1);
        assertEquals(main.getString(R.string.rate_app_name), rate.getText().toString());
        rate.performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.miridor.shreeshanidev", store.getDataString());
        // Rate only opens the store page and leaves MainActivity running, unlike OK.
        assertFalse(main.isFinishing());
    }
}
