/*
 * Adds a cache state to a bit stream and decides whether a playback position can be served from
 * it, limiting positions while the stream is still downloading.
 */
package com.youku.playerservice.axp.item;

public class CacheBitStream extends BitStream {
    public CacheType mCacheType;

    public CacheBitStream(Quality quality, String format, Codec codec, int isH265) {
        super(quality, format, codec, isH265);
    }

    public CacheType getCacheType() {
        return mCacheType;
    }

    /**
     * FINISH or an unset type always passes. While DOWNLOADING, the total duration must be
     * positive and the position below the downloaded length minus 5000, e.g. 60000 allows 54999
     * but not 55000.
     */
    public boolean isInCacheRange(long position) {
        boolean isCacheSuccess = true;
        if (mCacheType == CacheType.DOWNLOADING) {
            double downloadDuration = 0;
            // An unparsable value is printed and leaves 0, so the limit becomes -5000 and no
            // non-negative position passes.
            try {
                downloadDuration = Double.parseDouble(getString("downloadDuration", "0"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            long duration = getDuration();
            // keep a 5 second margin before the end of the downloaded part
            if (duration > 0 && position < downloadDuration - 5 * 1000) {
                isCacheSuccess = true;
            } else {
                isCacheSuccess = false;
            }
        }
        return isCacheSuccess;
    }

    public void setCacheType(CacheType cacheType) {
        mCacheType = cacheType;
    }

    public enum CacheType {
        DOWNLOADING,
        FINISH,
    }
}
