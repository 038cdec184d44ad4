/*
 * After a real network call for a request with Cache-Post-Enable set to "true", rewrites the
 * response's request into a GET whose query holds the body, so the response is cached under the
 * URL the offline interceptor later asks for.
 */
package com.mivano.common.network.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class HeaderPostCachetNetworkInterceptor : HeaderBasePostCacheInterceptor() {


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val header = request.header("Cache-Post-Enable")
        if (header == "true") {
            val bufferRequest = request.body?.toQuery()
            var url = request.url
            // OkHttp's cache reads the response's request for its key and stores only GET entries,
            // so swapping the request here makes this POST response cacheable.
            val requestBuilder = response.request.newBuilder().get()

            //离线缓存
            if (bufferRequest != null) {
                url = url.newBuilder()
                    .encodedQuery(
                        bufferRequest
                    )
                    .build()
            }

            val newRequest = requestBuilder
                .url(
                    url
                )
                .build()
            return response.newBuilder()
                .header("Cache-Post-Enable", "true")
                .request(newRequest).build()
        }
        return response
    }


}
