/*
 * Adds an x-Host header that holds the IP address of the connection the request actually uses.
 */
package com.mivano.common.network.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 在请求头中带上实际连接的服务端地址
 */
class HeaderClientNetworkInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // connection() is non-null only when this runs as a network interceptor; otherwise the
        // header is skipped.
        chain.connection()?.apply {
            val ip = this.route().socketAddress.address.hostAddress
            requestBuilder.addHeader("x-Host", ip)
        }
        return chain.proceed(requestBuilder.build())
    }

}
