/*
 * Exception for failing to obtain an upload id, with a fixed code and message and a shared
 * instance created at class load.
 */
package com.mivano.pantransfer.exception;

import com.mivano.common.exception.PanException;

public class CreateUploadIdException extends PanException {
    public static final String CODE = "CreateUploadIdFailed";
    public static final CreateUploadIdException INSTANCE = new CreateUploadIdException();
    public static final String MESSAGE = "create uploadId failed";

    public CreateUploadIdException() {
        super(CODE, MESSAGE);
    }
}
