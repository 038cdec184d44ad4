// Stands in for the Vase home resource cache, not served: an empty cache.
package com.alibaba.vase.v2.util;

public class HomeResourceCache {
    private static final HomeResourceCache INSTANCE = new HomeResourceCache();

    public static HomeResourceCache getInstance() {
        return INSTANCE;
    }
}
