// Stands in for the Youku player service's cache manager (com.youku.playerservice.axp.cache), not served. Media
// preloading is the player engine's downloader, which is not here: each preload gets its own key and nothing is
// downloaded.
package com.youku.playerservice.axp.cache;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public String getPreloadKey() {
        return UUID.randomUUID().toString();
    }

    public void preloadMediaSourceWithUrls(String key, Context context, List<String> urls, Map params, Object listener) {
    }
}
