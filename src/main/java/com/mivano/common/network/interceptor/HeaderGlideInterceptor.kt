/*
 * Sets headers on image-loading requests: URLs that start with a blocklisted prefix get only
 * Glide's default headers, and all others get the access token, referer and user agent.
 */
package com.mivano.common.network.interceptor

import com.mivano.common.network.RefererHelper
import com.mivano.common.network.networkModuleDelegateImpl
import com.mivano.common.util.UserAgentUtil
import com.bumptech.glide.load.model.Headers
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 处理 glide 请求中的 header
 */
class HeaderGlideInterceptor : Interceptor {

    companion object {
        /**
         * Each prefix is compared case-sensitively against the start of the full URL string.
         */
        val blackList = setOf("https://wpsfile", "http://wpsfile")
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        if (checkBlack(request.url.toString())) {
            // 给一些不需要加header的地方兜底
            Headers.DEFAULT.headers.forEach {
                requestBuilder.addHeader(it.key, it.value)
            }
        } else {
            // Falls back to an empty value when no delegate is set, so the header is still sent.
            val accessToken: String =
                networkModuleDelegateImpl?.accessToken ?: ""
            requestBuilder.addHeader("Authorization", accessToken)
            requestBuilder.addHeader("Referer", RefererHelper.get())
            // Read on every request rather than once per instance.
            val userAgent = UserAgentUtil.getUserAgent()
            requestBuilder.addHeader("User-Agent", userAgent)
        }
        return chain.proceed(requestBuilder.build())
    }

    fun checkBlack(model: String?): Boolean {
        if (model == null || model.isEmpty()) {
            return false
        }
        return blackList.any { model.startsWith(it) }
    }

}
