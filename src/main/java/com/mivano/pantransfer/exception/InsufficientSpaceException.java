/*
 * Exception for lacking disk space, with one fixed code and message; INSTANCE is a ready-made
 * object that callers can throw.
 */
package com.mivano.pantransfer.exception;

import com.mivano.common.exception.PanException;

public class InsufficientSpaceException extends PanException {
    public static final String CODE = "InsufficientSpace";
    public static final InsufficientSpaceException INSTANCE = new InsufficientSpaceException();
    public static final String MESSAGE = "insufficient disk space";

    public InsufficientSpaceException() {
        super(CODE, MESSAGE);
    }
}
