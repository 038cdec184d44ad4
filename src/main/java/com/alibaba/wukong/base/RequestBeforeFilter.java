/*
 * Singleton filter, created through InstanceHolder on first use, that adds the header "dt" with
 * value "p" to every request it filters; RPCRequestHandler attaches it to each handler it builds.
 */
package com.alibaba.wukong.base;

import com.selrovel.idl.client.RequestContext;
import com.selrovel.idl.client.RequestFilter;
import com.selrovel.protocol.core.Request;

public class RequestBeforeFilter implements RequestFilter {

    public static class InstanceHolder {
        public static RequestBeforeFilter sInstance = new RequestBeforeFilter();

        private InstanceHolder() {
        }
    }

    public static RequestBeforeFilter getBeforeFilter() {
        return InstanceHolder.sInstance;
    }

    private RequestBeforeFilter() {
    }

    @Override
    public void filter(RequestContext requestContext) {
        Request.Builder builder = requestContext.getRequestBuilder();
        builder.header("dt", "p");
    }
}
