/*
 * Sends SDK log calls to a single Logger that the host registers, adding a fixed SDK marker to the
 * front of each tag. Until registerLogger is called, or after it is called with null, every call
 * is dropped without output.
 */
package com.alipay.scansdk.comm;

/**
 * <p>
 * The Logger for SDK
 */

public class AlipayScanSdkLogger {

    public static final String TAG = "[AlipayScanSdk]";

    /**
     * Volatile so that a logger registered on one thread is seen by log calls made on other
     * threads.
     */
    public volatile static Logger mLogger;

    public static void registerLogger(Logger logger) {
        mLogger = logger;
    }

    public static void v(String tag, String message) {
        // The tag passed on is the marker joined to the caller's tag, for example
        // "[AlipayScanSdk]CommonUtils".
        if (null != mLogger) mLogger.v(TAG + tag, message);
    }

    public static void d(String tag, String message) {
        if (null != mLogger) mLogger.d(TAG + tag, message);
    }

    public static void i(String tag, String message) {
        if (null != mLogger) mLogger.i(TAG + tag, message);
    }

    public static void w(String tag, String message) {
        if (null != mLogger) mLogger.w(TAG + tag, message);
    }

    public static void e(String tag, String message) {
        if (null != mLogger) mLogger.e(TAG + tag, message);
    }

    public interface Logger {

        void v(String tag, String message);

        void d(String tag, String message);

        void i(String tag, String message);

        void w(String tag, String message);

        void e(String tag, String message);
    }

}
