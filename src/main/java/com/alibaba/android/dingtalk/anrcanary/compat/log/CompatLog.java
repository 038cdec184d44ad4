package com.alibaba.android.dingtalk.anrcanary.compat.log;

import android.util.Log;

/**
 * Routes library log output: messages with a throwable always go to logcat at error level, and any
 * message also goes to the optional Logger set with setLogger.
 */
public class CompatLog {
    public static final String TAG = "ANRCanaryCompat";
    public static Logger sLogger;

    public static void setLogger(Logger logger) {
        sLogger = logger;
    }

    /**
     * Without a Logger, plain messages are dropped and do not reach logcat.
     */
    public static void log(String msg) {
        Logger logger = sLogger;
        if (logger != null) {
            logger.log(msg);
        }
    }

    public static void log(String msg, Throwable t) {
        Log.e(TAG, msg, t);
        // A local copy keeps a concurrent setLogger(null) from causing a NullPointerException.
        Logger logger = sLogger;
        if (logger != null) {
            logger.log(msg, t);
        }
    }

    public interface Logger {
        void log(String msg);

        void log(String msg, Throwable t);
    }
}
