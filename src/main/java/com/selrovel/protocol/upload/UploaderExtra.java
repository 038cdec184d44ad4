/*
 * Mutable options for one upload: the caller fills them in, and Uploader reads them to choose the
 * path, the connection setup and the streaming mode. Most members are plain accessors. mediaIdVer
 * is the one field with rules: it accepts only codes that Constants.UploadTarget recognises, and
 * it backs the deprecated CSpace and Auth flags. Several deprecated accessors return fixed values
 * or ignore their input.
 */
package com.selrovel.protocol.upload;

public class UploaderExtra {
    private boolean disableCRCCheck;
    private String filePath;
    private String mimeType;
    /**
     * Starts at the NO_AUTH level.
     */
    private int authType = Constants.AuthMode.NO_AUTH.level;
    private String bizType;

    private String conversationId;
    private String originalFilePath;
    private boolean isLarge;
    private String upId;
    private boolean isPrivate = false;
    private boolean isStreaming = false;
    private boolean isNg = false;
    /**
     * Upload target code, starting at DEFAULT; isCSpace and isAuth both compare against this one
     * field, so at most one of them is true at a time.
     */
    private int mediaIdVer = Constants.UploadTarget.DEFAULT.code;
    /**
     * Starts as an empty string rather than null.
     */
    private String fileMd5 = "";
    private int expiredTime;
    /**
     * Stays at -1 until set.
     */
    private int upIdx = -1;
    private int upFrag;
    private long uip;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isLarge() {
        return isLarge;
    }

    public void setLarge(boolean isLarge) {
        this.isLarge = isLarge;
    }

    public String getUpId() {
        return upId;
    }

    public void setUpId(String upId) {
        this.upId = upId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getOriginalFilePath() {
        return originalFilePath;
    }

    public void setOriginalFilePath(String originalFilePath) {
        this.originalFilePath = originalFilePath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean isDisableCRCCheck() {
        return disableCRCCheck;
    }

    public void setDisableCRCCheck(boolean disableCRCCheck) {
        this.disableCRCCheck = disableCRCCheck;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public boolean isStreaming() {
        return isStreaming;
    }

    public void setStreaming(boolean streaming) {
        isStreaming = streaming;
    }

    public boolean isNg() {
        return isNg;
    }

    public void setNg(boolean ng) {
        isNg = ng;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public int getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public int getUpFrag() {
        return upFrag;
    }

    public void setUpFrag(int upFrag) {
        this.upFrag = upFrag;
    }

    public int getUpIdx() {
        return upIdx;
    }

    public void setUpIdx(int upIdx) {
        this.upIdx = upIdx;
    }

    @Deprecated
    public long getUip() {
        return uip;
    }

    @Deprecated
    public void setUip(long uip) {
        this.uip = uip;
    }

    public int getMediaIdVer() {
        return mediaIdVer;
    }

    /**
     * An unrecognised code leaves the current target in place instead of failing, so a bad code
     * keeps the previous value.
     */
    public void setMediaIdVer(int mediaIdVer) {
        // ignore codes with no known version
        if (Constants.UploadTarget.fromCode(mediaIdVer) == null) {
            return;
        }
        this.mediaIdVer = mediaIdVer;
    }

    @Deprecated
    public boolean isCSpace() {
        // Uploader sends an extra with this true down the Ng path, just as it does for isNg.
        return mediaIdVer == Constants.UploadTarget.CSPACE.getCode();
    }

    @Deprecated
    public boolean isAuth() {
        return mediaIdVer == Constants.UploadTarget.AUTH.getCode();
    }

    /**
     * Only true changes mediaIdVer, and it overwrites an AUTH target; false does not clear an
     * existing CSpace target.
     */
    @Deprecated
    public void setCSpace(boolean value) {
        if (value) {
            mediaIdVer = Constants.UploadTarget.CSPACE.getCode();
        }
    }

    /**
     * Mirrors setCSpace for AUTH: true overwrites any CSpace target, and false changes nothing.
     */
    @Deprecated
    public void setAuth(boolean value) {
        if (value) {
            mediaIdVer = Constants.UploadTarget.AUTH.getCode();
        }
    }

    @Deprecated
    public void setHd(boolean value) {
        // do nothing
    }

    @Deprecated
    public void setMediaId(boolean value) {
        // do nothing
    }

    /**
     * Returns true whatever setHd received.
     */
    @Deprecated
    public boolean isHd() {
        return true;
    }

    @Deprecated
    public boolean isMediaId() {
        return true;
    }

    /**
     * Returns 0, because setPointsSet stores nothing.
     */
    @Deprecated
    public long getPointsSet() {
        return 0;
    }

    @Deprecated
    public void setPointsSet(long pointsSet) {

    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }
}
