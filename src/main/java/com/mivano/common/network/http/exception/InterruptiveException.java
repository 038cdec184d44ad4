/*
 * Abstract parent of NetworkException and SocketTimeoutException, so callers can catch both with
 * one type; code and detail pass straight to PanException.
 */
package com.mivano.common.network.http.exception;

import com.mivano.common.exception.PanException;

public abstract class InterruptiveException extends PanException {
    public static final String CODE = "InterruptiveException";

    public InterruptiveException(String code, String detail) {
        super(code, detail);
    }
}
