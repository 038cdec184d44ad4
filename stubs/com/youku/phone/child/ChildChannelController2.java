// Stands in for the Youku child channel controller, not served: no baby info is fetched, so there are no tips.
package com.youku.phone.child;

public class ChildChannelController2 {
    public static void showChildTips() {
    }

    public static boolean hasChildTipsToShow() {
        return false;
    }

    public static void getBabyInfo(boolean autoShowTips) {
    }
}
