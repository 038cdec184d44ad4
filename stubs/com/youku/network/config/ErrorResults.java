// Stands in for the Youku network SDK's error results, not served: a failed call's response carries its failure
// and the error code of the path it failed on.
// A failed call's code is the SDK's error code when there is one, else the HTTP status.
package com.youku.network.config;

import com.youku.network.NetworkResponse;

public class ErrorResults {
    public static NetworkResponse buildError(NetworkResponse response, Exception e, int errorCode) {
        response.setException(e);
        response.setErrorCode(errorCode);
        return response;
    }

    /** A failed call's code: the SDK's error code when it set one, else the HTTP status. */
    public static int convertErrorCode(int responseCode, int errorCode) {
        return errorCode != 0 ? errorCode : responseCode;
    }
}
