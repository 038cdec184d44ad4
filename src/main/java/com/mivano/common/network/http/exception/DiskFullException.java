/*
 * Wraps an IOException as a PanException tagged with CODE, passing on only the exception's message
 * text.
 */
package com.mivano.common.network.http.exception;

import com.mivano.common.exception.PanException;

import java.io.IOException;

public class DiskFullException extends PanException {
    public static final String CODE = "DiskFullException";

    public DiskFullException(IOException e) {
        super(CODE, e.getMessage());
    }
}
