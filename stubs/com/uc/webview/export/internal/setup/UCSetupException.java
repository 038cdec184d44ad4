// Stands in for the UC web-view core's setup framework (com.uc.webview.export.internal.setup), not served. A setup
// failure with its code.
package com.uc.webview.export.internal.setup;

public class UCSetupException extends RuntimeException {
    private final int code;

    public UCSetupException(int code, String message) {
        super(message);
        this.code = code;
    }

    public UCSetupException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public int errCode() {
        return code;
    }
}
