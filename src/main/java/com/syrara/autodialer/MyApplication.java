/*
 * Sets up the app at process start. It initializes Audience Network ads, installs MultiDex and
 * turns on Firebase Analytics collection. It also creates the shared AccountProvider.
 */
package com.syrara.autodialer;

import android.app.Application;

import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.syrara.autodialer.provider.AccountProvider;

public class MyApplication extends Application {
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Static so other classes can reach it without an Application reference; it stays null until
     * onCreate runs.
     */
    public static AccountProvider accountProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        MultiDex.install(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        accountProvider = AccountProvider.sharedClass(this);
    }
}
