// Stands in for the ZCache SDK (com.taobao.zcache, not served): a request for a cached resource.
package com.taobao.zcache;

public class ResourceRequest {
    private final String url;
    private final String referer;

    public ResourceRequest(String url, String referer) {
        this.url = url;
        this.referer = referer;
    }

    public String getUrl() {
        return url;
    }

    public String getReferer() {
        return referer;
    }
}
