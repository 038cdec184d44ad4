package com.taobao.taopai.business.request;

import io.reactivex.Single;
import mtopsdk.mtop.domain.MethodEnum;

/**
 * Builds one gateway request: its API and version, its method, and whether it needs the session
 * and the encoded security token. toSingle sends it.
 */
public abstract class AbsRequestBuilder {
    protected final Object params;
    protected final Class<? extends Response> responseType;
    protected String apiName;
    protected String apiVersion;
    protected MethodEnum method = MethodEnum.GET;
    protected boolean needECode;
    protected boolean needSession;

    public AbsRequestBuilder(Object params, Class<? extends Response> responseType) {
        this.params = params;
        this.responseType = responseType;
    }

    public AbsRequestBuilder setTarget(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
        return this;
    }

    public AbsRequestBuilder useMethod(MethodEnum method) {
        this.method = method;
        return this;
    }

    public AbsRequestBuilder withECode() {
        needECode = true;
        return this;
    }

    public AbsRequestBuilder withoutECode() {
        needECode = false;
        return this;
    }

    public AbsRequestBuilder withSession() {
        needSession = true;
        return this;
    }

    public AbsRequestBuilder withoutSession() {
        needSession = false;
        return this;
    }

    /**
     * Sends the request on subscription. The answer is read into the response type; a failed
     * request ends the Single with an error.
     */
    public abstract <T extends Response> Single<T> toSingle();
}
