// Stands in for the Youku network SDK's settings, not served: network use is allowed unless switched off; a built
// request (method, URL, body, headers, timeouts, redirects, a Host header and a fixed IP to connect to) runs through
// OkHttp.
package com.youku.network;

import com.youku.network.config.YKNetworkConfig;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Builder gathers the request fields and build hands them to NetworkSettings, whose syncCall
 * builds a new OkHttp client on each call and copies the status, headers and body into a
 * NetworkResponse. With allowNetwork false it sends nothing and returns error code -3001. An
 * IOException or RuntimeException gives -3005, with the exception kept.
 */
public class NetworkSettings {
    public static boolean allowNetwork = true;

    private final Builder builder;

    private NetworkSettings(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private String body;
        private String method = "GET";
        private String url;
        private int connectTimeout;
        private int readTimeout;
        private final Map<String, String> headers = new HashMap<>();
        private boolean followRedirects;
        private String host;
        private String ip;
        private YKNetworkConfig.CallType callType = YKNetworkConfig.CallType.OKHTTP;

        public Builder body(String body) {
            this.body = body;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder connectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder readTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder header(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public Builder followRedirects(boolean followRedirects) {
            this.followRedirects = followRedirects;
            return this;
        }

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder ip(String ip) {
            this.ip = ip;
            return this;
        }

        public Builder callType(YKNetworkConfig.CallType callType) {
            this.callType = callType;
            return this;
        }

        public NetworkSettings build() {
            return new NetworkSettings(this);
        }
    }

    public NetworkResponse syncCall() {
        NetworkResponse response = NetworkResponse.create();
        if (!allowNetwork) {
            response.setErrorCode(-3001);
            return response;
        }
        try {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS)
                    .followRedirects(builder.followRedirects);
            if (builder.ip != null && !builder.ip.isEmpty()) {
                final String ip = builder.ip;
                // Every hostname resolves to this one address, so the URL's host is only sent, not
                // looked up.
                client.dns(hostname -> Collections.singletonList(InetAddress.getByName(ip)));
            }
            Request.Builder request = new Request.Builder().url(builder.url);
            for (Map.Entry<String, String> header : builder.headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            if (builder.host != null && !builder.host.isEmpty()) {
                request.header("Host", builder.host);
            }
            RequestBody body = builder.body == null ? null
                    : RequestBody.create(MediaType.parse("application/json; charset=utf-8"), builder.body);
            request.method(builder.method, body);
            try (Response okResponse = client.build().newCall(request.build()).execute()) {
                response.setStatusCode(okResponse.code());
                response.setHeaders(okResponse.headers().toMultimap());
                if (okResponse.body() != null) {
                    response.setData(okResponse.body().bytes());
                }
            }
        } catch (IOException | RuntimeException e) {
            response.setException(e);
            response.setErrorCode(-3005);
        }
        return response;
    }
}
