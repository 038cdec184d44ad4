/*
 * Stores the Bundle passed to each activity's onCreate in one static field, so a map view created
 * later can read it through getBundleInstance. Only creation is tracked; every other lifecycle
 * callback is empty.
 */
package com.example.sd_amap;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the saved state of the activity created last, which a map view hands to its own onCreate.
 */
public class BundleUtils implements Application.ActivityLifecycleCallbacks {
    /**
     * Each created activity overwrites this. It is null until the first activity is created, and
     * null again when the latest one started fresh with no saved state.
     */
    private static Bundle bundleInstance;

    public static Bundle getBundleInstance() {
        return bundleInstance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        bundleInstance = savedInstanceState;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
