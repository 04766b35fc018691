/*
 * Starts the app inside Robolectric the way the launcher does, then walks through the screens it
 * opens. It advances the main looper's clock so the update check and the splash fade can finish,
 * pictures the splash, and then follows each started intent in turn. Every activity it reaches is
 * named on standard output and drawn to a PNG, using native graphics so the images hold real
 * pixels.
 */
package com.miridor.shreeshanidev;

import static com.miridor.shreeshanidev.AppTestHelper.idleFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.miridor.shreeshanidev.ui.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of a start: launches SplashActivity as Android would, lets the update check and
 * the fade run, follows the intent it starts, and prints and pictures each activity it reaches.
 * Run with: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start and resume. The MAIN plus LAUNCHER
        // intent makes it look like a launch from the home screen.
        Activity activity = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // the fade takes 4 s: the splash is pictured near its end, when the image shows
        idleFor(3900);
        show(activity);
        // This extra second lets the fade end and the splash start its next screen.
        idleFor(1000);
        Intent next;
        // getNextStartedActivity removes the intent it returns, so each hop is followed once. The
        // walk stops at the first activity that starts nothing on its own.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            idleFor(1000);
            show(activity);
        }
    }

    private static void show(Activity activity) throws Exception {
        System.out.println("Reached " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; Bitmap.createBitmap throws if the width
        // or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named by the activity's simple class name, so a later run, or a class reached
        // twice, overwrites the same PNG.
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
