/*
 * Interruptive exception for a timeout while parsing a download link in offline upload; its
 * message asks the user to retry later, and INSTANCE is the only object.
 */
package com.mivano.pantransfer.exception.offlineupload;

import com.mivano.common.network.http.exception.InterruptiveException;

/**
 * 链接解析超时
 */
public class DownloadUrlParseTimeoutException extends InterruptiveException {

    public static final String CODE = "DownloadUrlParseTimeout";
    public static final String MESSAGE = "read download info timeout, please retry after some time";
    public static final DownloadUrlParseTimeoutException INSTANCE = new DownloadUrlParseTimeoutException();

    private DownloadUrlParseTimeoutException() {
        super(CODE, MESSAGE);
    }

}
