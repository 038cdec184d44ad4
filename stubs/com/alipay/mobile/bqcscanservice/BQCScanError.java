// Stand-in for the mPaaS scan SDK, which Maven Central doesn't serve: an error the scan service reports, with its message.
package com.alipay.mobile.bqcscanservice;

public class BQCScanError {

    public String msg;

    public BQCScanError(String msg) {
        this.msg = msg;
    }

    public static class OperateCameraException extends RuntimeException {
        public OperateCameraException(String message) {
            super(message);
        }
    }
}
