// Stand-in for the IM SDK's error (com.alibaba.dingpaas), which Maven Central doesn't serve.
package com.alibaba.dingpaas.base;

public class DPSError {
    public int code;
    public String reason;

    public DPSError(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "DPSError{code=" + code + ", reason=" + reason + "}";
    }
}
