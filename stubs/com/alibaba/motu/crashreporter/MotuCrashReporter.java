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

    public void enable(android.content.Context context, String appId, String appVersion, String buildVersion,
                       String appKey, String channel, ReporterConfigure configure) {
    }

    public void setUserNick(String userNick) {
    }
}
