// Stand-in for the security SDK's guarded Display calls, which Maven Central doesn't serve: each
// calls through to Android.
package com.alibaba.wireless.security.aopsdk.replace.android.view;

import android.util.DisplayMetrics;

public class Display {
    public static void getMetrics(android.view.Display display, DisplayMetrics outMetrics) {
        display.getMetrics(outMetrics);
    }

    public static void getRealSize(android.view.Display display, android.graphics.Point outSize) {
        display.getRealSize(outSize);
    }
}
