/*
 * Exception for a failed upload completion; every instance carries the same code and message.
 */
package com.mivano.pantransfer.exception;

import com.mivano.common.exception.PanException;

public class CompleteUploadException extends PanException {

    public static final String CODE = "CompleteUploadFailed";
    /**
     * MESSAGE is a compile-time constant, so this shared instance gets its text even though
     * MESSAGE is declared below it.
     */
    public static final CompleteUploadException INSTANCE = new CompleteUploadException();
    public static final String MESSAGE = "complete upload failed";

    public CompleteUploadException() {
        super(CODE, MESSAGE);
    }
}
