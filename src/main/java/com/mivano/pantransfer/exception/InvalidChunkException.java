/*
 * Exception for an invalid chunk, always built with CODE and MESSAGE, with a shared INSTANCE
 * created once when the class loads.
 */
package com.mivano.pantransfer.exception;

import com.mivano.common.exception.PanException;

public class InvalidChunkException extends PanException {

    public static final String CODE = "InvalidChunk";
    public static final InvalidChunkException INSTANCE = new InvalidChunkException();
    public static final String MESSAGE = "chunk invalid";

    public InvalidChunkException() {
        super(CODE, MESSAGE);
    }

}
