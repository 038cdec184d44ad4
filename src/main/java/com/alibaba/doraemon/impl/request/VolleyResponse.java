package com.alibaba.doraemon.impl.request;

import java.util.Map;

/**
 * Encapsulates a parsed response for delivery.
 *
 * @param <T> Parsed type of this response
 */
public class VolleyResponse<T> {

    /**
     * Callback interface for delivering parsed responses.
     */
    public interface Listener<T> {
        /**
         * Called when a response is received.
         */
        public void onResponse(int statusCode, T response, long lengthHint, Map<String, String> headers);
        /**
         * Reports progress as bytes received so far against the expected total, which is only a
         * hint.
         */
        public void onProgressChange(long dataLen, long totalDataLengthHint);
    }

    /**
     * Callback interface for delivering error responses.
     */
    public interface ErrorListener {
        /**
         * Called when an error has occurred.
         */
        public void onErrorResponse(VolleyError error);
    }

    /**
     * Returns a successful response containing the parsed result.
     */
    public static <T> VolleyResponse<T> success(int statusCode, T result, long totalDataLenHint, Map<String, String> headers) {
        // The length is a hint: dispatchers pass a file length or available(), which may be 0.
        return new VolleyResponse<T>(statusCode, result, totalDataLenHint, headers);
    }

    /**
     * Returns a failed response containing the given error.
     */
    public static <T> VolleyResponse<T> error(VolleyError error) {
        // Error responses carry no result or headers and keep length 0.
        return new VolleyResponse<T>(error);
    }

    /**
     * Parsed response, or null in the case of error.
     */
    public final T result;

    /**
     * Response headers, or null in the case of error.
     */
    Map<String, String> headers;

    /**
     * HTTP status code of this response
     */
    int statusCode;

    /**
     * Error details, or null if the response succeeded.
     */
    public final VolleyError error;

    /**
     * True if this response was a soft-expired one and a second one MAY be coming.
     */
    public boolean intermediate = false;

    /**
     * Length hint of the result data.
     */
    public long length;

    /**
     * Returns whether this response is considered successful.
     */
    public boolean isSuccess() {
        // Success depends on the error alone. A successful response may still hold a null result.
        return error == null;
    }


    private VolleyResponse(int statusCode, T result, long totalDataLenHint, Map<String, String> headers) {
        this.result = result;
        this.error = null;
        this.headers = headers;
        this.statusCode = statusCode;
        this.length = totalDataLenHint;
    }

    private VolleyResponse(VolleyError error) {
        this.headers = null;
        // Errors also report status 200, so callers must check isSuccess rather than the status
        // code.
        this.statusCode = 200;
        this.result = null;
        this.error = error;
    }
}
