/*
 * Exception for failing to fetch a download URL; the default form uses CODE, while other code can
 * supply its own code.
 */
package com.mivano.pantransfer.exception;

import com.mivano.common.exception.PanException;

public class FetchDownloadUrlException extends PanException {
    public static final String CODE = "FetchDownloadUrlFailed";
    /**
     * An alternative code meant to be passed to the two-argument constructor, since neither
     * INSTANCE nor the default constructor uses it.
     */
    public static final String CODE_FORBIDDEN_DRIVE_LOCKED = "ForbiddenDriveLocked";
    public static final FetchDownloadUrlException INSTANCE = new FetchDownloadUrlException();
    public static final String MESSAGE = "fetch download url failed";

    public FetchDownloadUrlException() {
        super(CODE, MESSAGE);
    }

    public FetchDownloadUrlException(String code, String message) {
        super(code, message);
    }
}
