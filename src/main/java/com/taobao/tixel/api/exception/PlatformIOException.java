package com.taobao.tixel.api.exception;

import java.io.IOException;

/**
 * An I/O failure reported by the platform with its error number.
 */
public class PlatformIOException extends IOException {
    private final int error;

    public PlatformIOException(String message, int error) {
        super(message);
        this.error = error;
    }

    public int getError() {
        return error;
    }
}
