package com.youku.android.fusionad;

/**
 * Takes each frame the ad decoder produces; returning true accepts it.
 */
public interface OPRAdInnerListener {
    boolean CacheFrame(OPRVideoFrame videoFrame);
}
