/*
 * Serves a POST from the offline cache: when both Cache-Post-Enable and Only-If-Cached are "true",
 * the request is rewritten as a GET whose query holds the body, and it is forced to the cache.
 */
package com.mivano.common.network.interceptor

import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class HeaderPostCachetInterceptor : HeaderBasePostCacheInterceptor() {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val value = request.header("Cache-Post-Enable")
        val onlyIfCached = request.header("Only-If-Cached")
        if (value == "true" && onlyIfCached == "true") {
            val buffer: String? = request.body?.toQuery()

            var url = request.url

            val requestBuilder = request.newBuilder().get()

            //离线缓存
            if (buffer != null) {
                // encodedQuery replaces any existing query, so "path?a=1" with a body query of
                // "b=2" becomes "path?b=2"; this must match the URL that the network interceptor
                // stores the response under.
                url = url.newBuilder()
                    .encodedQuery(
                        buffer
                    )
                    .build()
            }

            request = requestBuilder
                .url(
                    url
                )
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
            return chain.proceed(request)
        }
        return chain.proceed(request)

    }


}
