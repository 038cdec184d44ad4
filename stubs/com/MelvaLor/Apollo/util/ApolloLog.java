// Stands in for the Apollo player SDK's log helper, not served: writes to the platform log.
package com.MelvaLor.Apollo.util;

import android.util.Log;

public class ApolloLog {
    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void println(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }
}
