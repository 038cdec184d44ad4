// Stands in for the Youku network SDK's response, not served: the error code callers set, and the HTTP status,
// headers, body and failure of a call.
package com.youku.network;

import java.util.List;
import java.util.Map;

public class NetworkResponse {
    private int errorCode;
    private int statusCode;
    private byte[] data;
    private Map<String, List<String>> headers;
    private Exception exception;

    public static NetworkResponse create() {
        return new NetworkResponse();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /** A response came back: no failure and no error code. */
    public boolean isApiSuccess() {
        return errorCode == 0 && exception == null;
    }

    /** The HTTP status, as getStatusCode. */
    public int getResponseCode() {
        return statusCode;
    }

    /** The body, as getData. */
    public byte[] getBytes() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
