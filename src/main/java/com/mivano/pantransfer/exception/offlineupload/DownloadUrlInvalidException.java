/*
 * Interruptive exception for an invalid download link in offline upload, offered only as a single
 * shared instance.
 */
package com.mivano.pantransfer.exception.offlineupload;

import com.mivano.common.network.http.exception.InterruptiveException;

/**
 * 下载链接错误
 */
public class DownloadUrlInvalidException extends InterruptiveException {

    public static final String CODE = "DownloadUrlInvalid";
    public static final String MESSAGE = "download url invalid";
    public static final DownloadUrlInvalidException INSTANCE = new DownloadUrlInvalidException();

    /**
     * Private, so callers must throw INSTANCE and cannot create another object with a different
     * message.
     */
    private DownloadUrlInvalidException() {
        super(CODE, MESSAGE);
    }

}
