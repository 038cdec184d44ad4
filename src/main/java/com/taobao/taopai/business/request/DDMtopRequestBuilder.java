package com.taobao.taopai.business.request;

/**
 * The host's request builder for the newer template APIs; they go out through the same gateway
 * client.
 */
public class DDMtopRequestBuilder<R extends Response> extends RequestBuilder<R> {

    public DDMtopRequestBuilder(Object params, Class<R> responseType) {
        super(params, responseType);
    }
}
