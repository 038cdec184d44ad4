/*
 * Wraps an IOException as a PanException with code CODE, keeping only its message rather than the
 * exception object.
 */
package com.mivano.common.network.http.exception;

import com.mivano.common.exception.PanException;

import java.io.IOException;

public class PanIOException extends PanException {
    public static final String CODE = "IOException";

    public PanIOException(IOException e) {
        super(CODE, e.getMessage());
    }
}
