/*
 * Request filter that stamps outgoing requests with headers and an optional timeout collected
 * earlier through setHeader and setTimeout. When filter runs, every stored header is copied onto
 * the request builder. The timeout is applied only if it is positive, so zero or a negative value
 * leaves the builder's own timeout in place.
 */
package com.alibaba.wukong.base;

import android.text.TextUtils;

import com.selrovel.idl.client.RequestContext;
import com.selrovel.idl.client.RequestFilter;
import com.selrovel.protocol.core.Request;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 处理RPC 外部的设置传入问题
 *
 */
public class RPCRequestFilter implements RequestFilter {

    /**
     * default request timeout
     */
    public static final long DEFAULT_TIMEOUT = 20 * 1000;

    public Map<String, String> mHeaderMap = new HashMap<String, String>();

    /**
     * <=0 keeps the request's default timeout
     */
    public long mTimeout = 0;

    @Override
    public void filter(RequestContext requestContext) {
        Request.Builder builder = requestContext.getRequestBuilder();

        if (!mHeaderMap.isEmpty()) {
            Iterator<Map.Entry<String, String>> iterator = mHeaderMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                builder.header(entry.getKey(), entry.getValue());
            }
        }

        if (mTimeout > 0) {
            builder.timeout(mTimeout);
        }
    }

    public void setHeader(String key, String value) {
        // Null or empty keys and values are dropped silently; a repeated key replaces the earlier
        // value.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            mHeaderMap.put(key, value);
        }
    }

    public void setTimeout(long timeout) {
        mTimeout = timeout;
    }
}
