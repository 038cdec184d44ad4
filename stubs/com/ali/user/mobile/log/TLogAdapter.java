// Stands in for the sign-in SDK's log adapter (com.ali.user.mobile.log): writes to the platform
// log.
package com.ali.user.mobile.log;

import android.util.Log;

public class TLogAdapter {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
