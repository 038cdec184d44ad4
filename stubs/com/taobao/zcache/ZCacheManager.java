// Stands in for the ZCache SDK (com.taobao.zcache, not served): its manager; no resource is installed.
package com.taobao.zcache;

public class ZCacheManager {
    private static final ZCacheManager INSTANCE = new ZCacheManager();

    public static ZCacheManager instance() {
        return INSTANCE;
    }

    public boolean isResourceInstalled(String url) {
        return false;
    }
}
