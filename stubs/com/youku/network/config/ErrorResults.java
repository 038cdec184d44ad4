// Stands in for the Youku network SDK's error results, not served: a failed call's response carries its failure
// and the error code of the path it failed on.
package com.youku.network.config;

import com.youku.network.NetworkResponse;

public class ErrorResults {
    public static NetworkResponse buildError(NetworkResponse response, Exception e, int errorCode) {
        response.setException(e);
        response.setErrorCode(errorCode);
        return response;
    }
}
