/*
 * Exception for failing to fetch an upload URL; it has a fixed code and message and a shared
 * INSTANCE built at class load.
 */
package com.mivano.pantransfer.exception;

import com.mivano.common.exception.PanException;

public class FetchUploadUrlException extends PanException {

    public static final String CODE = "FetchUploadUrlFailed";
    public static final FetchUploadUrlException INSTANCE = new FetchUploadUrlException();
    public static final String MESSAGE = "fetch upload url failed";

    public FetchUploadUrlException() {
        super(CODE, MESSAGE);
    }
}
