package com.mivano.common.util;

/**
 * The outcome of one asynchronous call: its result, progress on the way, or the failure's code and
 * reason.
 */
public interface Callback<T> {

    void onSuccess(T result);

    void onException(String code, String reason);

    void onProgress(T result, int progress);
}
