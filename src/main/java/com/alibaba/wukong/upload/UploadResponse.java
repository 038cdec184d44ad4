/*
 * Plain holder for an upload result: the media id, an auth media id, a flag for a result that came
 * from the cache, and the file's md5. Each field is public and also has a getter and a setter, and
 * each starts as null or false.
 */
package com.alibaba.wukong.upload;

public class UploadResponse {

    public String mediaId;
    public String authMediaId;
    public boolean fromCache;
    public String md5;

    public UploadResponse() {
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getAuthMediaId() {
        return authMediaId;
    }

    public void setAuthMediaId(String authMediaId) {
        this.authMediaId = authMediaId;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
