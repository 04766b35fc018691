/*
 * Checks how SplashActivity reacts to each update check result. With no Play Store, and when
 * launching the update flow fails, it fades into MainActivity. With an update available it starts
 * the flow and waits for its result, and an update still running when the screen resumes is
 * started again. The Play Core fake, counting flows, is swapped into the splash only after its own
 * check and fade have run.
 */
package com.miridor.shreeshanidev.ui;

import static com.miridor.shreeshanidev.AppTestHelper.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import java.lang.reflect.Proxy;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.miridor.shreeshanidev.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The library's fake store, with an update available, in the place of the real one; it counts the flows started for request 101. */
    private static class Store extends FakeAppUpdateManager {
        int flows;

        Store(SplashActivity splash) {
            super(splash);
            // Reports an update to version code 2 that allows the IMMEDIATE type.
            setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
            // Replacing the field sends the splash's later update calls to this fake.
            splash.updateManager = this;
        }

        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
            // Only flows the splash starts, with request code 101, are counted; a flow the test
            // starts with another code is not.
            flows += requestCode == 101 ? 1 : 0;
            return super.startUpdateFlowForResult(info, type, activity, requestCode);
        }
    }

    private static void assertFadesIntoMain(SplashActivity splash) {
        // 4100 ms covers the 4 s fade, after which MainActivity must be started and the splash
        // finishing.
        idleFor(4100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** A splash whose own check has failed, as it does with no Play Store here, and whose fade is over. */
    private static SplashActivity fadedSplash(ActivityController<SplashActivity> controller) {
        // setup runs the splash's own update check, which fails without the Play Store, and the
        // fade that follows.
        SplashActivity splash = controller.setup().get();
        assertFadesIntoMain(splash);
        return splash;
    }

    @Test
    public void withoutThePlayStoreFadesIntoMain() {
        assertFadesIntoMain(Robolectric.setupActivity(SplashActivity.class));
    }

    @Test
    public void availableUpdateStartsTheFlowAndItsResultLeadsOn() {
        SplashActivity splash = fadedSplash(Robolectric.buildActivity(SplashActivity.class));
        Store store = new Store(splash);
        ObjectAnimator fade = splash.alphaAnimator;
        // The available update is given to the splash directly, as if its check had just returned
        // it.
        splash.onUpdateInfoAvailable(store.getAppUpdateInfo().getResult());
        assertEquals(1, store.flows);
        // The same animator object means no new fade began while the flow is open.
        assertSame("no fade before the flow's result", fade, splash.alphaAnimator);
        splash.onActivityResult(101, Activity.RESULT_CANCELED, null);
        assertFadesIntoMain(splash);
    }

    @Test
    public void failedUpdateFlowLaunchLeadsOn() {
        SplashActivity splash = fadedSplash(Robolectric.buildActivity(SplashActivity.class));
        AppUpdateInfo available = new Store(splash).getAppUpdateInfo().getResult();
        // A proxy whose every method throws stands in for a store whose update flow cannot be
        // launched.
        splash.updateManager = (AppUpdateManager) Proxy.newProxyInstance(AppUpdateManager.class.getClassLoader(), new Class<?>[]{AppUpdateManager.class}, (proxy, method, args) -> {
            throw new IntentSender.SendIntentException("flow");
        });
        splash.onUpdateInfoAvailable(available);
        assertFadesIntoMain(splash);
    }

    @Test
    public void updateInProgressOnResumeStartsTheFlowAgain() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        Store store = new Store(fadedSplash(controller));
        // With no update in progress, resuming starts nothing.
        controller.pause().resume();
        idleFor(100);
        assertEquals("nothing in progress yet", 0, store.flows);
        // Request code 0 keeps this flow, made by the test itself, out of the count.
        store.startUpdateFlowForResult(store.getAppUpdateInfo().getResult(), AppUpdateType.IMMEDIATE, controller.get(), 0);
        store.userAcceptsUpdate();
        store.downloadStarts();
        // Once the user has accepted and the download has started, the resume check finds the
        // update in progress and starts the flow again with code 101. idleFor lets the fake's task
        // results reach the splash.
        controller.pause().resume();
        idleFor(100);
        assertEquals(1, store.flows);
    }
}
