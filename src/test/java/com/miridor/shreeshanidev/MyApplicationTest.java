/*
 * Checks what the application class sets up at start: ads and the messaging topic subscription.
 */
package com.miridor.shreeshanidev;

import static org.junit.Assert.assertTrue;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startInitialisesAdsAndSubscribesToAll() {
        // Robolectric creates the manifest's application class and runs its onCreate before the
        // test body, so the checks below see its effects.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(AudienceNetworkAds.isInitialized(app));
        assertTrue(FirebaseMessaging.getInstance().topics.contains("all"));
    }
}
