package com.selrovel.protocol.upload;

/**
 * Holds the identifiers returned for a finished upload.
 */
public class UploadResult {

    private String mediaId;

    private String authMediaId;
    /**
     * Defaults to the empty string, unlike the two ids, which stay null until set.
     */
    private String mFileMd5 = "";

    public String getAuthMediaId() {
        return authMediaId;
    }

    public String getFileMd5() {
        return this.mFileMd5;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setAuthMediaId(String authMediaId) {
        this.authMediaId = authMediaId;
    }

    public void setFileMd5(String mFileMd5) {
        this.mFileMd5 = mFileMd5;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
