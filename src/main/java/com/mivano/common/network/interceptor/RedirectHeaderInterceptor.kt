/*
 * Adds the stored user agent and follows one redirect itself, re-sending the original headers plus
 * the user agent to allowlisted hosts and dropping Authorization for any other host.
 */
package com.mivano.common.network.interceptor

import android.net.Uri
import com.mivano.common.util.UserAgentUtil
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 重定向时，对白名单域名带上原请求头和UA
 */
class RedirectHeaderInterceptor : Interceptor {
    val safeDomains = listOf("aliyundrive.com", "alipan.com")
    val userAgent = UserAgentUtil.getUserAgent()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        requestBuilder.addHeader("User-Agent", userAgent)

        val response = chain.proceed(requestBuilder.build())
        if (response.isRedirect) {
            // A missing Location, or one without a host such as a relative path, returns the
            // redirect unchanged.
            val location = response.header("Location") ?: return response
            val preHeader = request.headers
            val host = Uri.parse(location).host ?: return response

            val newRequestBuilder = request.newBuilder()
            if (isAllowedHost(host)) {
                newRequestBuilder.headers(preHeader)
                newRequestBuilder.addHeader("User-Agent", userAgent)
            } else {
                newRequestBuilder.removeHeader("Authorization")
            }
            newRequestBuilder.url(location)

            // Closed before the second call; a further redirect in the second response is returned
            // unchanged.
            response.close()
            return chain.proceed(newRequestBuilder.build())
        }
        return response
    }

    private fun isAllowedHost(host: String): Boolean {
        val normalized = host.lowercase().trimEnd('.')
        return safeDomains.any { normalized == it || normalized.endsWith(".$it") }
    }
}
