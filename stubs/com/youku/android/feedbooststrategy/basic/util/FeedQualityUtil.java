// Stands in for the Youku feed-boost SDK's quality strategy, not served. The strategy's weak-network rules come
// from its remote config, which is not here: no quality is picked, -1.
package com.youku.android.feedbooststrategy.basic.util;

public class FeedQualityUtil {
    public static final int NO_QUALITY = -1;

    public static int getSmallVideoWeakNetworkQualityForUPS() {
        return NO_QUALITY;
    }
}
