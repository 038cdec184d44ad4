/*
 * Interruptive exception for a download link that cannot be used to fetch the file, exposed only
 * as the single INSTANCE.
 */
package com.mivano.pantransfer.exception.offlineupload;

import com.mivano.common.network.http.exception.InterruptiveException;

/**
 * 下载链接无效，接口无法下载文件
 */
public class DownloadUrlUnavailableException extends InterruptiveException {

    public static final String CODE = "DownloadUrlUnavailable";
    public static final String MESSAGE = "download url unavailable";
    public static final DownloadUrlUnavailableException INSTANCE = new DownloadUrlUnavailableException();

    private DownloadUrlUnavailableException() {
        super(CODE, MESSAGE);
    }

}
