// Stands in for the Youku network SDK's response, not served: carries the error code callers set.
package com.youku.network;

public class NetworkResponse {
    private int errorCode;

    public static NetworkResponse create() {
        return new NetworkResponse();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
