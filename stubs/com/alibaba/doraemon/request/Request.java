// Stands in for the Doraemon SDK's request interface (com.alibaba.doraemon.request.Request); only
// the members that the app calls.
package com.alibaba.doraemon.request;

import com.alibaba.doraemon.Priority;

import java.util.Map;

public interface Request {
    void setMethod(int method);

    void setPriority(Priority priority);

    void setRequestHeaders(Map<String, String> headers);

    void setRequestBody(byte[] body);

    void setRequestUrl(String url);

    void start();

    /** The key its response is cached under. */
    String getCacheKey();

    /** Whether its response is kept in the cache. */
    boolean isCacheable();
}
