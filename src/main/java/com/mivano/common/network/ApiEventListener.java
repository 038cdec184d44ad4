package com.mivano.common.network;

import androidx.annotation.Nullable;

/**
 * Callbacks for one API call: data, progress keyed by an OSS object key, or an error whose code
 * and message may both be null.
 */
public interface ApiEventListener<T> {

    /**
     * On data received.
     *
     * @param t the t
     */
    void onDataReceived(T t);

    /**
     * On progress.
     *
     * @param ossKey  the oss key
     * @param process the process
     */
    void onProgress(Object ossKey, int process);

    /**
     * On exception.
     *
     * @param retCode the ret code
     * @param errMsg  the err msg
     */
    void onException(@Nullable String retCode, @Nullable String errMsg);
}
