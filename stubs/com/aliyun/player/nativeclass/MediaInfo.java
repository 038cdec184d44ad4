// Stands in for the Aliyun player SDK's media info (com.aliyun.player.nativeclass, not served).
package com.aliyun.player.nativeclass;

public class MediaInfo {
    private String mTitle;
    private String mStatus;
    private String mMediaType;

    public String getTitle() { return mTitle; }

    public String getStatus() { return mStatus; }

    public String getMediaType() { return mMediaType; }
}
