// Stand-in for the Doraemon SDK's lifecycle monitor (the "LIFECYCLE" artifact), which Maven Central
// doesn't serve: only the members the app calls.
package com.alibaba.doraemon.lifecycle;

import android.app.Activity;

public interface LifecycleMonitor {
    /** The activity at the top of the foreground task, or null when the app is in the background. */
    Activity getForegroundTopActivity();

    /** Whether no activity of the app is in the foreground. */
    boolean isBackground();

    void registerAppStateListener(APPStateListener listener);

    void unregisterAppStateListener(APPStateListener listener);
}
