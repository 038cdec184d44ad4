// Stands in for the app mode SDK's layout helper (com.youku.modeconfig), not served: the standard
// mode's layout, as many columns of the item width as the screen holds.
package com.youku.modeconfig;

import android.content.Context;

public class ModeConfigUtil {

    public static int getSpan(Context context, int itemWidth) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return itemWidth > 0 ? Math.max(1, screenWidth / itemWidth) : 1;
    }

    public static boolean isUseSimpleLayout() {
        return false;
    }
}
