/*
 * A standalone RequestContext: a string-keyed value map plus a request builder slot, storing the
 * same state as BaseRequestHandler's context methods but with no filter chain or callbacks.
 */
package com.selrovel.idl.client;

import com.selrovel.protocol.core.Request;

import java.util.HashMap;
import java.util.Map;

public class SimpleRequestContext implements RequestContext {

    public Map<String, Object> ctxValues;
    public Request.Builder request;

    public SimpleRequestContext() {
        ctxValues = new HashMap<String, Object>();
        // The builder stays null until setRequestBuilder is called.
        request = null;
    }

    public void put(String key, Object value) {
        ctxValues.put(key, value);
    }

    public Object get(String key) {
        return ctxValues.get(key);
    }

    @Override
    public Request.Builder getRequestBuilder() {
        return request;
    }

    @Override
    public void setRequestBuilder(Request.Builder request) {
        this.request = request;
    }

}
