package com.selrovel.idl.client;

import com.selrovel.protocol.core.Request;

/**
 * What a RequestFilter reads and writes: the request being built and values by name.
 */
public interface RequestContext {

    Object get(String key);

    void put(String key, Object value);

    Request.Builder getRequestBuilder();

    void setRequestBuilder(Request.Builder request);
}
