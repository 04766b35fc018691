/*
 * Holds the looper and view steps that several Robolectric tests share, all run against the paused
 * main looper.
 */
package com.miridor.shreeshanidev;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import java.time.Duration;

/**
 * Small steps the tests share: running the main looper, waiting for Glide, pressing a toolbar's up arrow.
 */
public final class AppTestHelper {

    public static void idleFor(long ms) {
        // Moves the main looper's clock forward by ms and runs every task due by then. idleFor(0)
        // only runs what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static void waitForBitmap(ImageView view) throws InterruptedException {
        // Glide delivers its result from background threads, so real time has to pass. This polls
        // every 20 ms, about 10 s at most, and idles the main looper each time so the posted
        // result can reach the view.
        for (int i = 0; i < 500 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("image loaded", view.getDrawable() instanceof BitmapDrawable);
    }

    public static void clickUp(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The toolbar's navigation (up) button is its only ImageButton child here, so the
            // first one found is clicked. If there is none, the AssertionError below is thrown.
            if (child instanceof ImageButton) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no up arrow");
    }
}
