// Stands in for the xcode QR SDK (com.taobao.xcode.szxing, not served): a code could not be
// written.
package com.taobao.xcode.szxing;

public class WriterException extends Exception {
    public WriterException(Throwable cause) {
        super(cause);
    }
}
