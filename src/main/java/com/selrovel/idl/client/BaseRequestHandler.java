/*
 * Base for RPC callbacks. It holds the decode target type, a per-handler filter chain, a key/value
 * context and the request builder that RpcCall.invoke fills in before running filters. RpcCall
 * reads the "bizServer" and "mid" context keys and uses getType to decode payloads. Subclasses
 * supply onSuccess and may override handleRequest, onCallStart and caught.
 */
package com.selrovel.idl.client;

import com.selrovel.idl.service.ResultError;
import com.selrovel.protocol.core.Request;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequestHandler<T> implements RequestHandler<T> {

    public final Type type;
    public final RequestFilterChain filerChain;
    public final Map<String, Object> ctxValues;
    public Request.Builder request = null;

    public BaseRequestHandler() {
        // Reads the first type argument of the direct superclass, so new
        // BaseRequestHandler<User>(){} yields User. If the direct superclass is not parameterized,
        // the cast throws ClassCastException. Void.class here makes RpcCall skip payload decoding.
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        filerChain = new RequestFilterChain();
        ctxValues = new HashMap<String, Object>();
    }

    public RequestFilterChain getRequestFilterChain() {
        return filerChain;
    }

    public void addBeforeFiler(RequestFilter filter) {
        filerChain.addBefore(filter);
    }

    public void removeBeforeFiler(RequestFilter filter) {
        filerChain.removeBefore(filter);
    }

    public void addAfterFiler(RequestFilter filter) {
        filerChain.addAfter(filter);
    }

    public void removeAfterFiler(RequestFilter filter) {
        filerChain.removeAfter(filter);
    }

    public void onCallStart(Object proxy, Method method, Object[] args, String path) {
    }

    public boolean handleRequest(String uri) {
        return true;
    }

    public void caught(ResultError e, Throwable ex) {
    }

    public Type getType() {
        return type;
    }

    @Override
    public Object get(String key) {
        return this.ctxValues.get(key);
    }

    @Override
    public void put(String key, Object value) {
        this.ctxValues.put(key, value);
    }

    public Request.Builder getRequestBuilder() {
        return request;
    }

    public void setRequestBuilder(Request.Builder request) {
        this.request = request;
    }
}
