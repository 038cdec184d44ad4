// Stands in for the Youku performance A/B switches, not served: with no A/B config the switches take their off/default values.
package com.youku.resource.utils;

public class AppPerfABUtils {
    public static boolean isInSimpleLayoutBlackList(int itemViewType) {
        return false;
    }

    public static boolean isOpenSimpleLayout() {
        return true;
    }

    public static boolean isInSimpleLayoutPageBlackList(String pageName) {
        return false;
    }

    public static boolean isForbidGifImg() {
        return false;
    }

    public static boolean isUseDoubleFeedVisualOpti() {
        return true;
    }
}
