package com.taobao.taopai.business.util;

import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * The display cutout (notch) that the window insets report. The platform reports one from API 28;
 * before that a screen counts as having none.
 */
public class TPSupportDisplayCutout {

    public static boolean isCutoutScreen(Context context, WindowInsets insets) {
        return getDisplayCutout(insets) != null;
    }

    /**
     * The height the cutout takes from the top of the screen, in pixels; 0 without a cutout.
     */
    public static int getCutoutHeight(Context context, WindowInsets insets) {
        DisplayCutout cutout = getDisplayCutout(insets);
        return cutout != null ? cutout.getSafeInsetTop() : 0;
    }

    private static DisplayCutout getDisplayCutout(WindowInsets insets) {
        if (insets == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        return insets.getDisplayCutout();
    }
}
