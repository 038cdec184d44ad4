// Stand-in for the TCrash SDK's logger, which Maven Central doesn't serve: it writes to the
// Android log.
package com.taobao.android.tcrash.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "TCrash";

    public static void printThrowable(Throwable t) {
        Log.w(TAG, t);
    }
}
