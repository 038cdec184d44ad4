package com.alibaba.wukong.upload;

/**
 * Hears one upload: its progress, its response, or its error.
 */
public interface UploadListener<T> {

    void onSuccess(T response);

    void onProgress(long fileSize, long uploadSize, int progress);

    void onException(int errorCode, String message);
}
