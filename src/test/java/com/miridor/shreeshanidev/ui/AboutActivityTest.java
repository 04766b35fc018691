/*
 * Clicks each row of AboutActivity and checks what it starts: a chooser wrapping a mail or share
 * intent, a store intent with a web fallback, or the about dialog. A new AboutActivity is set up
 * before each test.
 */
package com.miridor.shreeshanidev.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.miridor.shreeshanidev.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private AboutActivity activity;

    @Before
    public void open() {
        activity = Robolectric.setupActivity(AboutActivity.class);
    }

    /** Clicks the row and returns the intent inside the chooser that it starts. */
    private Intent chosen(int row) {
        activity.findViewById(row).performClick();
        // The intent is popped from the started queue, so each call of chosen reads only its own
        // row's chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real intent in EXTRA_INTENT; that inner intent is what the tests
        // examine.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void emailGoesToTheSupportAddress() {
        Intent mail = chosen(R.id.RLEmail);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The mail intent names exactly one recipient.
        assertArrayEquals(new String[]{"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void shareSendsTheMessageStoreLinkAndAppName() {
        Intent share = chosen(R.id.RLShare);
        // The text is the share_msg string, a newline, then the store page link, joined exactly
        // like this.
        assertEquals(activity.getString(R.string.share_msg) + "\nhttps://play.google.com/store/apps/details?id=com.miridor.shreeshanidev",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebPage() {
        activity.findViewById(R.id.RLrate).performClick();
        // By default Robolectric starts an intent even when no app can handle it, so the market
        // link goes through on the first click.
        assertEquals("market://details?id=com.miridor.shreeshanidev", shadowOf(activity).getNextStartedActivity().getDataString());

        String web = "http://play.google.com/store/apps/details?id=com.miridor.shreeshanidev";
        // From here on, startActivity throws ActivityNotFoundException for an intent no activity
        // resolves. The market intent now fails and the screen falls back to the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Registers a handler for the web intent only, so that intent resolves while the market
        // one still does not.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        activity.findViewById(R.id.RLrate).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutRowShowsTheAboutDialogAndBackCloses() {
        activity.findViewById(R.id.RLAboutContent).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // innerText joins the text of every view in the dialog. That lets one check find both the
        // heading and the about_text string.
        String shown = shadowOf(dialog.getWindow().getDecorView()).innerText();
        assertTrue(shown, shown.contains("About US") && shown.contains(activity.getString(R.string.about_text)));
        // imBack is on the activity, not in the dialog, and clicking it finishes the activity.
        activity.findViewById(R.id.imBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
