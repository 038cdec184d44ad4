/*
 * Routes tagged messages two ways: d, i, w and e go to logcat, with a null message shown as "null"
 * through String.valueOf; outLogDebug and outLogError forward to the single OutLogger from
 * setOutLogger, and do nothing while it is null.
 */
package com.alibaba.doraemon;

import android.util.Log;

/**
 * Doraemon日志：d/i/w/e写logcat，outLog*交给业务方设置的{@link OutLogger}
 */
public class DoraemonLog {

    /**
     * 业务方的日志输出
     */
    public interface OutLogger {
        void d(String tag, String info);

        void e(String tag, String error);
    }

    private static volatile OutLogger sOutLogger;

    public static void setOutLogger(OutLogger outLogger) {
        sOutLogger = outLogger;
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void outLogDebug(String tag, String info) {
        // Read once into a local, so a concurrent setOutLogger(null) between the check and the
        // call cannot cause a NullPointerException.
        OutLogger outLogger = sOutLogger;
        if (outLogger != null) {
            outLogger.d(tag, info);
        }
    }

    public static void outLogError(String tag, String error) {
        OutLogger outLogger = sOutLogger;
        if (outLogger != null) {
            outLogger.e(tag, error);
        }
    }
}
