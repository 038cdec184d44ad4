/*
 * Signals that the drive's quota is exhausted, as an InterruptiveException with a fixed code and a
 * message from the caller.
 */
package com.mivano.pantransfer.exception;

import com.mivano.common.network.http.exception.InterruptiveException;

/**
 * 网盘空间不足
 */
public class CloudSpaceInsufficientException extends InterruptiveException {

    public static final String CODE = "QuotaExhausted.Drive";

    public CloudSpaceInsufficientException(String message) {
        super(CODE, message);
    }

}
