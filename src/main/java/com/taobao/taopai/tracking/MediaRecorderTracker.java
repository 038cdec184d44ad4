package com.taobao.taopai.tracking;

/**
 * Hears when a recording starts, stops and fails.
 */
public interface MediaRecorderTracker {

    void startRecord();

    void stopRecord();

    void onError(Throwable error);
}
