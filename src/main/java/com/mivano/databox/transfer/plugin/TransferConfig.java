/*
 * Holds one process-wide set of transfer settings (user, token, host, drive, expiry, concurrency
 * limits, fast-upload switch) reached through getInstance(). The instance is built lazily by the
 * holder class on first access, and callers read and write its values through plain getters and
 * setters.
 */
package com.mivano.databox.transfer.plugin;

import android.text.TextUtils;

public class TransferConfig {

    /**
     * Starts as an empty string while the other strings start null; the fields are
     * package-visible, so same-package code can assign them directly and skip the setters' empty
     * check.
     */
    String userId = "";

    String authToken;

    String host;

    String driveId;

    int expireSecond = 1800;

    int uploadConcurrentCount = 3;

    int downloadConcurrentCount = 3;

    private TransferConfig() {

    }

    /**
     * The only field whose accessors are synchronized; all other fields are read and written
     * without locking.
     */
    private boolean canFastUpload = true;

    public static final TransferConfig getInstance() {
        return TransferConfig.SingletonHolder.INSTANCE;
    }

    public synchronized boolean getCanFastUpload() {
        return canFastUpload;
    }

    public synchronized void setCanFastUpload(boolean canFastUpload) {
        this.canFastUpload = canFastUpload;
    }

    public String getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getHost() {
        return host;
    }

    public int getExpireSecond() {
        return expireSecond;
    }

    public String getDriveId() {
        return driveId;
    }

    public int getUploadConcurrentCount() {
        return uploadConcurrentCount;
    }

    public int getDownloadConcurrentCount() {
        return downloadConcurrentCount;
    }

    public void setUserId(String userId) {
        // Null or empty input is ignored, so once set these strings cannot be cleared through the
        // setters.
        if (TextUtils.isEmpty(userId)) return;
        this.userId = userId;
    }

    public void setAuthToken(String authToken) {
        if (TextUtils.isEmpty(authToken)) return;
        this.authToken = authToken;
    }

    public void setHost(String host) {
        if (TextUtils.isEmpty(host)) return;
        this.host = host;
    }

    public void setExpireSecond(int expireSecond) {
        this.expireSecond = expireSecond;
    }

    public void setDriveId(String driveId) {
        if (TextUtils.isEmpty(driveId)) return;
        this.driveId = driveId;
    }

    public void setUploadConcurrentCount(int uploadConcurrentCount) {
        this.uploadConcurrentCount = uploadConcurrentCount;
    }

    public void setDownloadConcurrentCount(int downloadConcurrentCount) {
        this.downloadConcurrentCount = downloadConcurrentCount;
    }

    private static class SingletonHolder {
        private static final TransferConfig INSTANCE = new TransferConfig();
    }
}
