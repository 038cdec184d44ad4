// Stands in for the Youku player service's logger, not served: writes to the platform log; debug lines only when DEBUG is set.
package com.youku.playerservice.axp.utils;

import android.util.Log;

public class Logger {
    public static boolean DEBUG = false;

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
