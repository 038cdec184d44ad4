// Stands in for FlutterBoost (com.idlefish.flutterboost, not served): the router between the app
// and its Flutter pages. It keeps the top activity; no Flutter engine runs here, so events sent to
// Flutter reach no Dart side.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Map;

public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private final FlutterBoostPlugin plugin = new FlutterBoostPlugin();
    private Activity topActivity;
    private boolean setUp;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    /**
     * Takes only the application here, unlike FlutterBoost's setup, which also takes a delegate
     * that opens native and Flutter pages, and starts the engine.
     */
    public void setup(Application application) {
        if (setUp) {
            return;
        }
        setUp = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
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
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
    }

    public Activity currentActivity() {
        return topActivity;
    }

    public FlutterBoostPlugin getPlugin() {
        return plugin;
    }

    public void sendEventToFlutter(String key, Map<String, Object> args) {
    }
}
