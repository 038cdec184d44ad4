/*
 * Wraps an IOException under CODE, passing its message to PanException; it extends PanException,
 * not java.util.concurrent.TimeoutException.
 */
package com.mivano.common.network.http.exception;

import com.mivano.common.exception.PanException;

import java.io.IOException;

public class TimeoutException extends PanException {
    public static final String CODE = "TimeoutException";

    public TimeoutException(IOException e) {
        super(CODE, e.getMessage());
    }
}
