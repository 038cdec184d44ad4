// Stands in for the Youku player service's fetched UPS answer (com.youku.playerservice.axp.playinfo), not served:
// the answer with its language, the cache key it is kept under and the prefetch (QGet) error code.
package com.youku.playerservice.axp.playinfo;

import com.youku.upsplayer.module.VideoInfo;

public class NetUpsInfo extends UpsInfo {
    private String cacheKey;
    private String qGetErrorCode;
    private String langCode;

    public NetUpsInfo(VideoInfo videoInfo) {
        super(videoInfo);
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getLangCode() {
        return langCode;
    }

    public String getQGetErrorCode() {
        return qGetErrorCode;
    }
}
