/*
 * Plain messages reach the installed Logger only in debug builds and never reach Logcat; messages
 * with a throwable always go to Logcat as errors under the CrashBandage tag, and also to the
 * Logger when one is set.
 */
package com.alibaba.android.dingtalk.crash_bandage;

import android.util.Log;

public class CBLog {

    public static final String TAG = "CrashBandage";

    public static Logger sLogger;

    public interface Logger {

        void log(String msg);

        void log(String msg, Throwable throwable);
    }

    public static void setLogger(Logger logger) {
        sLogger = logger;
    }

    public static void log(String msg) {
        if (!CBUtil.isDebug()) {
            return;
        }
        if (null != sLogger) {
            sLogger.log(msg);
        }
    }

    public static void log(String msg, Throwable throwable) {
        Log.e(TAG, msg, throwable);
        if (null != sLogger) {
            sLogger.log(msg, throwable);
        }
    }
}
