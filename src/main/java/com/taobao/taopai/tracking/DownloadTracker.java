package com.taobao.taopai.tracking;

/**
 * Hears how one download went.
 */
public interface DownloadTracker {
    void onStart();

    void onSuccess();

    void onFailure(String msg);
}
