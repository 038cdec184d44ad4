/*
 * Singleton InterruptiveException: the private constructor leaves INSTANCE as the only object
 * outside this class, so its code and message are always CODE and MESSAGE.
 */
package com.mivano.common.network.http.exception;

public class SocketTimeoutException extends InterruptiveException {
    public static final String CODE = "SocketTimeoutException";
    public static final String MESSAGE = "socket timeout exception";
    public static final SocketTimeoutException INSTANCE = new SocketTimeoutException();

    private SocketTimeoutException() {
        super(CODE, MESSAGE);
    }
}
