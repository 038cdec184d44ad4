/*
 * Exposes small-video quality values by reading them from FeedQualityUtil, with no caching or
 * change in between.
 */
package com.youku.middlewareservice_impl.provider.youku.feed;

import service.device.media.MediaMarker;

import com.youku.android.feedbooststrategy.basic.util.FeedQualityUtil;

/**
 * SmallVideo 相关API。
 */
public class YoukuFeedProviderImpl implements MediaMarker {

    @Override
    public int getShortVideoPreloadUPSClarity() {
        // Reads the same small-video weak-network UPS quality that the method below returns.
        return FeedQualityUtil.getSmallVideoWeakNetworkQualityForUPS();
    }

    @Override
    public int getSmallVideoWeakNetworkQualityForUPS() {
        return FeedQualityUtil.getSmallVideoWeakNetworkQualityForUPS();
    }
}
