/*
 * Opens FullImageActivity on one drawable and waits for Glide to put its bitmap in imageView. Then
 * it checks saving to storage, setting the wallpaper, and the storage permission flow. Results are
 * read from the latest toast, the wallpaper manager's shadow, and the activity's started intents.
 */
package com.miridor.shreeshanidev.ui;

import static com.miridor.shreeshanidev.AppTestHelper.idleFor;
import static com.miridor.shreeshanidev.AppTestHelper.waitForBitmap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.miridor.shreeshanidev.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FullImageActivityTest {

    private FullImageActivity activity;

    @Before
    public void showPicture() throws Exception {
        // The "picture" extra carries the drawable resource id the screen loads.
        Intent intent = new Intent().putExtra("picture", R.drawable.shreeshanidev7);
        activity = Robolectric.buildActivity(FullImageActivity.class, intent).setup().get();
        // The tests read imageView's drawable as a BitmapDrawable, so they wait until Glide has
        // set one.
        waitForBitmap(activity.imageView);
    }

    @Test
    public void downloadSavesUnderPicturesAndToastsThePath() {
        activity.findViewById(R.id.DownloadImage).performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        String prefix = activity.getString(R.string.image_save_msg);
        assertTrue(toast, toast.startsWith(prefix));
        // The toast is image_save_msg followed directly by the saved file's path, so cutting off
        // the prefix leaves a path to open.
        File saved = new File(toast.substring(prefix.length()));
        assertTrue(saved.length() > 0);
        // The file must sit in a folder named after app_name inside Pictures; for example,
        // .../Pictures/<app_name>/file.
        assertEquals("Pictures/" + activity.getString(R.string.app_name), saved.getParentFile().getParentFile().getName() + "/" + saved.getParentFile().getName());
    }

    @Test
    public void failedSaveToastsTheError() {
        // A ColorDrawable is not a BitmapDrawable, so there is no bitmap to write and the save
        // reports its error.
        activity.imageView.setImageDrawable(new ColorDrawable(0xff000000));
        activity.findViewById(R.id.DownloadImage).performClick();
        assertEquals(activity.getString(R.string.image_save_error_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setWallpaperGivesTheBitmapToTheWallpaperManager() {
        activity.findViewById(R.id.SetWallpaper).performClick();
        // assertSame checks that the screen's own Bitmap object reached the system wallpaper, not
        // a copy of it.
        assertSame(((BitmapDrawable) activity.imageView.getDrawable()).getBitmap(),
                shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper set Successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setWallpaperBeforeThePictureLoadsToastsTheError() {
        // With no drawable, the screen has nothing to hand over and shows its error toast.
        activity.imageView.setImageDrawable(null);
        activity.findViewById(R.id.SetWallpaper).performClick();
        assertEquals("Something Wrong!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionDeniedForGoodOffersTheSettingsPage() {
        // The screen asks for the permission as it starts, with request code 101, and the result
        // below is sent back with the same code.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Earlier intents are cleared so the next one read can only come from the dialog's button.
        shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The settings intent is started from a task posted on the main looper, so due tasks are
        // run before it is read.
        idleFor(0);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.miridor.shreeshanidev", settings.getDataString());
    }
}
