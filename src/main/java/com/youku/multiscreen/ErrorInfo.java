/*
 * Carries a message and an error code to ErrorListener.onError, built by ErrorReporter for each
 * report.
 */
package com.youku.multiscreen;

public class ErrorInfo {

    public String message;

    public int code;

    public ErrorInfo(int module, int errorCode, int cloudErrCode, String info) {
        this.message = info;
        this.code = errorCode;
    }

    public String getMessage() {
        return this.message;
    }

    public int getCode() {
        return this.code;
    }
}
