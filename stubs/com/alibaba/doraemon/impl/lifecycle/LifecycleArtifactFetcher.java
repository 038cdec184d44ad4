// Stand-in for the Doraemon SDK's lifecycle component, which Maven Central doesn't serve: the
// fetcher that Doraemon.init registers as "LIFECYCLE" from the manifest's meta-data
// ("LIFECYCLE:com.alibaba.doraemon.impl.lifecycle.LifecycleArtifactFetcher"). The monitor follows
// the application's activities: the app is in the foreground while one of them is started.
package com.alibaba.doraemon.impl.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.doraemon.ArtifactFetcher;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The fetcher builds one monitor on the first init and registers it for the application's activity
 * callbacks. The monitor counts started activities. When the count goes from 0 to 1, listeners
 * hear of the foreground. When it goes from 1 to 0, they hear of the background. The last resumed
 * activity is held weakly and is reported only while the count is above zero.
 */
public class LifecycleArtifactFetcher implements ArtifactFetcher {

    private LifecycleMonitorImpl mMonitor;

    @Override
    public void init(Context context) {
        if (mMonitor == null) {
            mMonitor = new LifecycleMonitorImpl();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(mMonitor);
        }
    }

    @Override
    public Object getArtifact() {
        return mMonitor;
    }

    static class LifecycleMonitorImpl implements LifecycleMonitor, Application.ActivityLifecycleCallbacks {
        private final List<APPStateListener> mListeners = new CopyOnWriteArrayList<>();
        private int mStarted;
        private WeakReference<Activity> mTop = new WeakReference<>(null);

        @Override
        public Activity getForegroundTopActivity() {
            return mStarted > 0 ? mTop.get() : null;
        }

        @Override
        public boolean isBackground() {
            return mStarted <= 0;
        }

        @Override
        public void registerAppStateListener(APPStateListener listener) {
            if (listener != null && !mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }

        @Override
        public void unregisterAppStateListener(APPStateListener listener) {
            mListeners.remove(listener);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            mStarted++;
            if (mStarted == 1) {
                for (APPStateListener listener : mListeners) {
                    listener.onEnterForeground();
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mTop = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            mStarted--;
            if (mStarted == 0) {
                for (APPStateListener listener : mListeners) {
                    listener.onEnterBackground();
                }
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (mTop.get() == activity) {
                mTop = new WeakReference<>(null);
            }
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    }
}
