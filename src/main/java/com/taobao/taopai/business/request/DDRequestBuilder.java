package com.taobao.taopai.business.request;

/**
 * The host's default request builder; its requests go out through the gateway client.
 */
public class DDRequestBuilder<R extends Response> extends RequestBuilder<R> {

    public DDRequestBuilder(Object params, Class<R> responseType) {
        super(params, responseType);
    }
}
