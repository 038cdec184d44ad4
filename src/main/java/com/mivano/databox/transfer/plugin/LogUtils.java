/*
 * Forwards info, debug and error messages to android.util.Log only while the shared isLog switch
 * is on. A null message is logged as the text "null" rather than calling toString on it.
 */
package com.mivano.databox.transfer.plugin;

import android.util.Log;

public class LogUtils {

    /**
     * Starts false, so every method returns without logging until a caller sets it to true.
     */
    public static boolean isLog = false;
    public static final String TAG="payManagerPlugin";

    public static void i(String tag, Object info) {
        if (!isLog) {
            return;
        }
        Log.i(tag, info == null ? "null" : info.toString());
    }

    public static void d(String tag, Object info) {
        if (!isLog) {
            return;
        }
        Log.d(tag, info == null ? "null" : info.toString());
    }

    public static void e(String tag, Object info, Throwable e) {
        if (!isLog) {
            return;
        }
        Log.e(tag, info == null ? "null" : info.toString(), e);
    }

    public static void e(String tag, Object info) {
        if (!isLog) {
            return;
        }
        Log.e(tag, info == null ? "null" : info.toString());
    }
}
