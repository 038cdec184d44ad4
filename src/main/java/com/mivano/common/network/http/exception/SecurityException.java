/*
 * Wraps an IOException's message under CODE; inside this package the simple name refers to this
 * class, hiding java.lang.SecurityException.
 */
package com.mivano.common.network.http.exception;

import com.mivano.common.exception.PanException;

import java.io.IOException;

public class SecurityException extends PanException {
    public static final String CODE = "SecurityException";

    public SecurityException(IOException e) {
        super(CODE, e.getMessage());
    }
}
