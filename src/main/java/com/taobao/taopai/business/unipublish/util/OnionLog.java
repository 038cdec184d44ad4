/*
 * Forwards debug and error messages, with their tag, directly to the platform log and keeps no
 * state.
 */
package com.taobao.taopai.business.unipublish.util;

import android.util.Log;

/**
 * The publish pages' log.
 */
public final class OnionLog {
    private OnionLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
