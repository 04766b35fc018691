/*
 * Runs at process start, before any activity, to initialize the Audience Network ad SDK and
 * subscribe this install to the Firebase Cloud Messaging topic "all".
 */
package com.miridor.shreeshanidev;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Main application class.
 */
public class MyApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);
        FirebaseMessaging.getInstance().subscribeToTopic("all");


    }
}
