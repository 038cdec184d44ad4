/*
 * Tracks whether the app is in the foreground by counting resumed activities through Android
 * lifecycle callbacks, and notifies listeners on each transition. Resuming the first activity
 * while in the background reports foreground at once. Stopping an activity removes it and
 * schedules a main-thread check that reports background if no activity is resumed by then. init
 * must run with the Application before get returns anything but null.
 */
package com.selrovel.protocol.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.selrovel.protocol.android.log.TraceLogger;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class Foreground implements Application.ActivityLifecycleCallbacks {

    public static interface Listener {

        public void onBecameForeground();

        public void onBecameBackground();

    }

    private static final int CHECK_DELAY = 500;

    private static Foreground instance;

    private volatile boolean foreground = false;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Keys are the class name plus hashCode, so two instances of the same activity class count
     * separately.
     */
    private Set<String> mResumeActivitys = Collections.synchronizedSet(new HashSet<String>());

    private List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    /**
     * Holds elapsedRealtime at the moment the app went to the background, or 0 while in the
     * foreground.
     */
    private volatile long mEnterBackTime;

    private Foreground() {
    }

    public static Foreground get() {
        return instance;
    }

    public static void init(Application application) {
        if (instance == null) {
            instance = new Foreground();
            application.registerActivityLifecycleCallbacks(instance);
            // Registered first, so it updates foreground and mEnterBackTime before later listeners
            // run, and those listeners see the new state.
            instance.registerListener(new Listener() {

                @Override
                public void onBecameForeground() {
                    instance.foreground = true;
                    instance.mEnterBackTime = 0;
                }

                @Override
                public void onBecameBackground() {
                    instance.foreground = false;
                    instance.mEnterBackTime = SystemClock.elapsedRealtime();

                }
            });
        }
    }

    public long getBackgroundTime() {
        // Returns 0 while in the foreground or before the first background transition; otherwise
        // returns the milliseconds since going to the background.
        if (mEnterBackTime <= 0) {
            return 0;
        }
        else {
            return SystemClock.elapsedRealtime() - mEnterBackTime;
        }
    }

    public boolean isForeground() {
        return foreground;
    }

    public boolean isBackground() {
        return !foreground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Fires only when the set goes from empty to non-empty while not already in the foreground.
        // The add comes after this check so the check sees the earlier state.
        if (mResumeActivitys.isEmpty() && !foreground) {
            TraceLogger.i("went foreground");
            for (Listener l : listeners) {
                try {
                    l.onBecameForeground();
                } catch (Exception e) {
                    TraceLogger.e("Listener becameForeground  err", e);
                }
            }
        }

        String var = activity.getClass().getName() + activity.hashCode();
        mResumeActivitys.add(var);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(final Activity activity) {

        final String var = activity.getClass().getName() + activity.hashCode();
        mResumeActivitys.remove(var);
        // Waiting CHECK_DELAY lets a following resume add its activity before the check, so
        // switching between activities does not report background.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Requiring foreground keeps the checks from several stopped activities from
                // firing the background transition more than once.
                if (mResumeActivitys.isEmpty() && foreground) {
                    TraceLogger.i("went background");
                    for (Listener l : listeners) {
                        try {
                            l.onBecameBackground();
                        } catch (Exception e) {
                            TraceLogger.e("Listener becameBackground  err", e);
                        }
                    }
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    public void registerListener(Listener listener) {
        // A listener equal to one already registered is ignored, so it is notified once per
        // transition.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(Listener listener) {
        listeners.remove(listener);
    }
}
