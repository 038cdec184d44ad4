// Stands in for the Doraemon SDK's response (com.alibaba.doraemon.request, not served); only the
// members that the app's implementations override.
package com.alibaba.doraemon.request;

import java.util.Map;

public interface Response {
    long dataLength();

    RequestInputStream getResponseBody();

    String getResponseHeader(String headerName);

    Map<String, String> getResponseHeaders();

    Response clone();

    String getErrorDescription();

    int getStatusCode();

    boolean isSuccess();
}
