/*
 * Logs under the fixed TaoPai tag: d goes through the kit's Log class, and info goes straight to
 * android.util.Log.
 */
package com.taobao.taopai.utils;

import com.taobao.taopai.logging.Log;

/**
 * The kit's log under one tag.
 */
public class TPLogUtils {
    private static final String TAG = "TaoPai";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        android.util.Log.i(TAG, message);
    }
}
