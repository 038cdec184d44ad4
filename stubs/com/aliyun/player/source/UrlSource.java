// Stands in for the Aliyun player SDK's URL source (com.aliyun.player.source, not served).
package com.aliyun.player.source;

public class UrlSource {
    private String mUri;
    private String mCacheFilePath;

    public String getUri() { return mUri; }

    public void setUri(String uri) { mUri = uri; }

    public void setCacheFilePath(String cacheFilePath) { mCacheFilePath = cacheFilePath; }
}
