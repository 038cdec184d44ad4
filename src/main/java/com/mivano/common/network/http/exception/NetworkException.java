/*
 * InterruptiveException whose code is always CODE and whose detail text comes from the caller.
 */
package com.mivano.common.network.http.exception;

public class NetworkException extends InterruptiveException {
    public static final String CODE = "NetworkException";
    public static final String MESSAGE = "network exception";

    public NetworkException(String detail) {
        super(CODE, detail);
    }
}
