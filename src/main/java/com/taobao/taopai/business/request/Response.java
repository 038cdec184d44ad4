package com.taobao.taopai.business.request;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * One gateway answer: the API and version it came from, its return codes, and its data.
 */
public class Response<T> extends BaseOutDo {
    public String api;
    public String v;
    public String[] ret;
    public T data;

    @Override
    public T getData() {
        return data;
    }

    /**
     * Copies everything but the data.
     */
    public void from(Response<?> other) {
        api = other.api;
        v = other.v;
        ret = other.ret;
    }
}
