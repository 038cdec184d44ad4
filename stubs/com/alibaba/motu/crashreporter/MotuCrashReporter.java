// Stands in for the crash reporter (com.alibaba.motu, not served): crashes are not reported to a
// server here.
package com.alibaba.motu.crashreporter;

import android.app.Application;

public class MotuCrashReporter {
    private static final MotuCrashReporter INSTANCE = new MotuCrashReporter();

    public static MotuCrashReporter getInstance() {
        return INSTANCE;
    }

    public void registerLifeCallbacks(Application application) {
    }
}
