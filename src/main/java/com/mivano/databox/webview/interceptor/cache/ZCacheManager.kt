/*
 * Reads the cache_config remote settings to decide whether web resource caching is on. It builds
 * the resource interceptor or starts a prefetch only when cache_web_enable is true.
 */
package com.mivano.databox.webview.interceptor.cache

import com.mivano.common.config.orange.OrangeCenter
import com.taobao.zcache.ZCache

object ZCacheManager {

    fun tryGetZCacheResourceControl(): ZCacheResourceControl? {
        if (OrangeCenter.getBoolean("cache_config", "cache_web_enable")) {
            // Empty entries are dropped from the comma lists, so a blank setting such as ""
            // becomes an empty list and no interceptor is returned.
            val whiteUrlList = OrangeCenter.get("cache_config", "cache_web_white_url_list")?.split(",")?.filter { it.isNotEmpty() }
            val bannedResourceUrlList = OrangeCenter.get("cache_config", "cache_web_banned_url_list")?.split(",")?.filter { it.isNotEmpty() }
            if (!whiteUrlList.isNullOrEmpty()) {
                return ZCacheResourceControl(whiteUrlList, bannedResourceUrlList)
            }
        }
        return null
    }

    fun tryPrefetchZCache() {
        if (OrangeCenter.getBoolean("cache_config", "cache_web_enable")) {
            val prefetchList = OrangeCenter.get("cache_config", "cache_web_prefetch_list")?.split(",")
            if (!prefetchList.isNullOrEmpty()) {
                ZCache.prefetch(prefetchList)
            }
        }
    }
}
