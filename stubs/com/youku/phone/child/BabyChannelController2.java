// Stands in for the Youku baby channel controller (com.youku.phone.child), not served: the pregnancy info
// lives on the channel's server, which is not here, so none is fetched and there is none.
package com.youku.phone.child;

import android.content.Context;

import com.youku.phone.child.guide.dto.BabyPregnencyInfoDTO;

public class BabyChannelController2 {

    public static void getPregnancyInfo(Context context, boolean showTips, boolean fromCache) {
    }

    public static BabyPregnencyInfoDTO getStaticPregnancyInfoDTO() {
        return null;
    }
}
