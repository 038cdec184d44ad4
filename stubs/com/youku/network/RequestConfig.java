// Stands in for the Youku network SDK's request config, not served: what a call is set up with (API, URL, method,
// params sent as headers, timeouts, retries, a fixed DNS answer, the anti-flow key).
package com.youku.network;

import java.util.HashMap;
import java.util.Map;

/**
 * Only api, version, url and headers can be set here, so the others keep their defaults: GET,
 * redirects followed, zero timeouts and retries, and null params, DNS and flow values.
 */
public class RequestConfig {
    private String api;
    private String version;
    private String url;
    private String method = "GET";
    private Map<String, String> headers;
    private Map<String, String> params;
    private int connectTimeout;
    private int readTimeout;
    private int retryTimes;
    private boolean followRedirects = true;
    private String dnsIp;
    private String dnsHost;
    private String flowKey;
    private String flowSecret;

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void addHeader(String key, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public String getDnsIp() {
        return dnsIp;
    }

    public String getDnsHost() {
        return dnsHost;
    }

    public String getFlowKey() {
        return flowKey;
    }

    public String getFlowSecret() {
        return flowSecret;
    }
}
