/*
 * toSingle is lazy: each subscription builds a new MtopRequest from the builder's fields as they
 * are at that moment, so setters called after toSingle but before subscribing still apply. The
 * listener maps a successful answer to onSuccess, and both kinds of failure to a
 * ResponseException. startRequest gets the response type so the gateway client knows what to parse
 * the answer into.
 */
package com.taobao.taopai.business.request;

import com.alibaba.fastjson.JSON;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import io.reactivex.Single;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * Sends the request through the gateway client: the params go out as the request's JSON data.
 */
public class RequestBuilder<R extends Response> extends AbsRequestBuilder {

    public RequestBuilder(Object params, Class<R> responseType) {
        super(params, responseType);
    }

    protected MtopRequest newMtopRequest() {
        MtopRequest request = new MtopRequest();
        request.setApiName(apiName);
        request.setVersion(apiVersion);
        request.setNeedEcode(needECode);
        request.setNeedSession(needSession);
        // The whole params object is serialized with fastjson into the request's data string.
        request.setData(JSON.toJSONString(params));
        return request;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Response> Single<T> toSingle() {
        return Single.create(emitter -> {
            RemoteBusiness business = RemoteBusiness.build(newMtopRequest())
                    .reqMethod(method)
                    .registeListener(new IRemoteBaseListener() {
                        @Override
                        public void onSuccess(int requestType, MtopResponse response, BaseOutDo output, Object context) {
                            // An unchecked cast: the output is an instance of responseType, so if
                            // T names a different class, the ClassCastException shows up where the
                            // subscriber uses the value, not here.
                            emitter.onSuccess((T) output);
                        }

                        @Override
                        public void onError(int requestType, MtopResponse response, Object context) {
                            emitter.onError(new ResponseException(response));
                        }

                        @Override
                        public void onSystemError(int requestType, MtopResponse response, Object context) {
                            // A system error ends the Single the same way as a business error; to
                            // tell them apart, look at the wrapped response.
                            emitter.onError(new ResponseException(response));
                        }
                    });
            // The request is started inside create, so each subscription sends it again.
            business.startRequest(responseType);
        });
    }

    /**
     * A request the gateway answered with a failure.
     */
    public static class ResponseException extends Exception {
        public final MtopResponse response;

        public ResponseException(MtopResponse response) {
            // The message is the return code and return message joined by ": "; the full response
            // stays available in the public field.
            super(response.getRetCode() + ": " + response.getRetMsg());
            this.response = response;
        }
    }
}
