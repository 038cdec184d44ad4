/*
 * Exception for an invalid download URL; the no-argument constructor always uses CODE and MESSAGE,
 * and INSTANCE is one shared object.
 */
package com.mivano.pantransfer.exception;

import com.mivano.common.exception.PanException;

public class DownloadUrlException extends PanException {
    public static final String CODE = "InvalidDownloadUrl";
    public static final DownloadUrlException INSTANCE = new DownloadUrlException();
    public static final String MESSAGE = "invalid download url";

    public DownloadUrlException() {
        super(CODE, MESSAGE);
    }

}
