// Stands in for the Youku network SDK's OkHttp request builder, not served: the config's URL and method, with the
// config's header map sent as query parameters (GET) or as a form body (other methods); an OkHttp response becomes a
// response with its status, headers and body, counted by the anti-flow limiter.
package com.youku.network.builder;

import com.youku.android.antiflow.IAntiFlowManager;
import com.youku.network.NetworkResponse;
import com.youku.network.RequestConfig;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class RequestBuilder2 extends RequestBuilderBase {
    private final IAntiFlowManager antiFlowManager;

    public RequestBuilder2(IAntiFlowManager antiFlowManager) {
        this.antiFlowManager = antiFlowManager;
    }

    public Request build(RequestConfig config) {
        Map<String, String> params = config.getHeaders();
        if ("GET".equalsIgnoreCase(config.getMethod())) {
            HttpUrl.Builder url = HttpUrl.get(config.getUrl()).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    url.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            return new Request.Builder().url(url.build()).get().build();
        }
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        return new Request.Builder().url(config.getUrl()).method(config.getMethod(), body.build()).build();
    }

    @Override
    public NetworkResponse parse(Object rawResponse) {
        Response okResponse = (Response) rawResponse;
        NetworkResponse response = NetworkResponse.create();
        response.setStatusCode(okResponse.code());
        response.setHeaders(okResponse.headers().toMultimap());
        try {
            if (okResponse.body() != null) {
                response.setData(okResponse.body().bytes());
            }
        } catch (IOException e) {
            response.setException(e);
        }
        if (antiFlowManager != null) {
            antiFlowManager.afterCall();
        }
        return response;
    }
}
