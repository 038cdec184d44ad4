// Stand-in for the media kit's I/O error of the same name, which Maven Central doesn't serve: an
// exception that carries an error code.
package com.taobao.taopai.io;

public class ErrorCodeException extends Exception {

    private final int code;

    public ErrorCodeException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
