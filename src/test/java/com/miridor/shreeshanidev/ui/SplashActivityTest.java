package com.miridor.shreeshanidev.ui;

import static com.miridor.shreeshanidev.AppTestHelper.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.miridor.shreeshanidev.MainActivity;

import c.c.b.d.a.a.b_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void noUpdate() {
        b_2.answer(1, null);
    }

    private static void assertFadesIntoMain(SplashActivity splash) {
        idleFor(4100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Update flows started (request code 101) since the last call. */
    private static int flowsStarted(SplashActivity splash) {
        int flows = 0;
        IntentForResult started;
        while ((started = shadowOf(splash).getNextStartedActivityForResult()) != null) {
            flows += started.requestCode == 101 ? 1 : 0;
        }
        return flows;
    }

    @Test
    public void withNoUpdateFadesIntoMain() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertFadesIntoMain(splash);
        assertEquals(0, flowsStarted(splash));
    }

    @Test
    public void availableUpdateStartsTheFlowAndItsResultLeadsOn() {
        b_2.answer(2, null);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        IntentForResult flow = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(101, flow.requestCode);
        idleFor(4100);
        assertNull("no fade before the flow's result", splash.alphaAnimator);
        shadowOf(splash).receiveResult(flow.intent, Activity.RESULT_CANCELED, null);
        assertFadesIntoMain(splash);
    }

    @Test
    public void failedUpdateCheckLeadsOn() {
        b_2.answer(1, new IllegalStateException("store unreachable"));
        assertFadesIntoMain(Robolectric.setupActivity(SplashActivity.class));
    }

    @Test
    public void failedUpdateFlowLaunchLeadsOn() {
        b_2.answer(2, new IntentSender.SendIntentException("flow"));
        assertFadesIntoMain(Robolectric.setupActivity(SplashActivity.class));
    }

    @Test
    public void updateInProgressOnResumeStartsTheFlowAgain() {
        b_2.answer(3, null);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(1, flowsStarted(controller.get()));
        controller.pause().resume();
        idleFor(100);
        assertEquals(1, flowsStarted(controller.get()));
    }
}
