// Stands in for the Youku child channel's guide manager (com.youku.phone.child.guide), not served: the
// child channel is not here, so it guides nothing.
package com.youku.phone.child.guide;

import android.content.Context;

public class ChildChannelGuideManager {
    private static ChildChannelGuideManager sInstance;

    public static synchronized ChildChannelGuideManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ChildChannelGuideManager();
        }
        return sInstance;
    }
}
