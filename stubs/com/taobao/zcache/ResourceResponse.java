// Stands in for the ZCache SDK (com.taobao.zcache, not served): a cached resource; with no cache
// package installed it has no data.
package com.taobao.zcache;

import java.util.Map;

public class ResourceResponse {
    private final byte[] data;
    private final String md5;
    private final Map<String, String> header;

    public ResourceResponse(byte[] data, String md5, Map<String, String> header) {
        this.data = data;
        this.md5 = md5;
        this.header = header;
    }

    public byte[] getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public Map<String, String> getHeader() {
        return header;
    }
}
