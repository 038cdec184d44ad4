// Stands in for the Youku child channel controller, not served: no baby info is fetched, so there are no tips.
package com.youku.phone.child;

import android.content.Context;

import com.youku.phone.child.guide.dto.BabyInfoDTO;

public class ChildChannelController2 {
    public static void showChildTips() {
    }

    public static boolean hasChildTipsToShow() {
        return false;
    }

    public static void getBabyInfo(boolean autoShowTips) {
    }

    public static void getBabyInfo(Context context, boolean showTips, boolean fromCache) {
    }

    public static BabyInfoDTO getStaticBabyInfoDTO() {
        return null;
    }
}
