/*
 * Turns an IOException into a PanException with code CODE and that exception's message; a null
 * argument throws NullPointerException.
 */
package com.mivano.common.network.http.exception;

import com.mivano.common.exception.PanException;

import java.io.IOException;

public class FileStorageException extends PanException {
    public static final String CODE = "FileStorageException";

    public FileStorageException(IOException e) {
        super(CODE, e.getMessage());
    }
}
