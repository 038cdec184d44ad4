/*
 * Tells whether the device runs Android 10 (API level 29) or later.
 */
package com.taobao.taopai.android.os;

import android.os.Build;

public class BuildCompat {

    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
