/*
 * PanException with a fixed code and message; INSTANCE gives one shared object, while the public
 * constructor still allows creating separate ones.
 */
package com.mivano.common.network.http.exception;

import com.mivano.common.exception.PanException;

public class NoResponseException extends PanException {
    public static final String CODE = "NoResponse";
    public static final String MESSAGE = "no response";
    public static final NoResponseException INSTANCE = new NoResponseException();

    public NoResponseException() {
        super(CODE, MESSAGE);
    }
}
