/*
 * Reads the default display's width and height in pixels, going through replacement Display and
 * DisplayMetrics helpers instead of the framework getters.
 */
package com.mivano.common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alibaba.wireless.security.aopsdk.replace.android.view.Display;

public class ScreenUtils {
    /**
     * Fills a new DisplayMetrics from the WINDOW_SERVICE default display and returns its width, so
     * the context must provide that service.
     */
    public static int getScreenWidthInPixel(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display.getMetrics(windowManager
                .getDefaultDisplay(), dm);
        return com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics.getwidthPixels(dm);
    }

    /**
     * Same lookup as the width method, returning the height instead.
     */
    public static int getScreenHeightInPixel(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display.getMetrics(windowManager
                .getDefaultDisplay(), dm);
        return com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics.getheightPixels(dm);
    }
}
