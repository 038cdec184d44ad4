// Stands in for the Youku responsive-layout switch, not served: this app has no responsive layouts.
package com.youku.responsive.util;

import android.content.Context;

public class ResponsiveUtil {
    public static boolean isSupportResponsiveLayout() {
        return false;
    }

    public static int getResponsiveScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getResponsiveScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
