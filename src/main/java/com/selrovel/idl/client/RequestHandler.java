/*
 * Callback contract for one RPC call: the proxy checks handleRequest with the built path, calls
 * onCallStart, runs the filter chain, then reports the decoded result through onSuccess or a
 * failure through caught.
 */
package com.selrovel.idl.client;

import com.selrovel.idl.service.ResultError;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public interface RequestHandler<T> extends RequestContext {

    void addBeforeFiler(RequestFilter filter);

    void removeBeforeFiler(RequestFilter filter);

    void addAfterFiler(RequestFilter filter);

    void removeAfterFiler(RequestFilter filter);

    RequestFilterChain getRequestFilterChain();

    boolean handleRequest(String path);

    Type getType();

    void onCallStart(Object proxy, Method method, Object[] args, String path);

    void onSuccess(T data);

    void caught(ResultError e, Throwable ex);

}
