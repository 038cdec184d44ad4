/*
 * Playback callbacks keyed by url: request start and finish, state, progress out of total, and
 * errors.
 */
package com.alibaba.doraemon.audio;

/**
 * 播放回调：url 为播放的地址
 */
public interface OnPlayListener {

    void onPlayErrorListener(String url, int errorCode, String errorMsg);

    void onPlayStateListener(String url, int state);

    void onProgressListener(String url, int progress, int total);

    void onRequestFinsh(String url, int result);

    void onRequestStart(String url);
}
