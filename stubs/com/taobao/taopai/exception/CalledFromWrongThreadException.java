// Stand-in for the video kit's exception, which Maven Central doesn't serve: thrown when a call
// comes from a thread other than the one that owns the object.
package com.taobao.taopai.exception;

public class CalledFromWrongThreadException extends RuntimeException {
    public CalledFromWrongThreadException() {
        super();
    }
}
