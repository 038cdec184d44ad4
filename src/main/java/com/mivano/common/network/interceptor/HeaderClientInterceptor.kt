/*
 * Stamps every request with shared headers: a new request id, device id, JSON content headers,
 * user agent, referer, a canary tag, a signature over device id, timestamp and nonce, and a
 * fallback access token.
 */
package com.mivano.common.network.interceptor

import com.mivano.common.network.RefererHelper
import com.mivano.common.network.networkModuleDelegateImpl
import com.mivano.common.securityguard.SecurityGuardHelper
import com.mivano.common.util.AppInfoUtil
import com.mivano.common.util.UserAgentUtil
import java.io.IOException
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 通用的header
 */
class HeaderClientInterceptor : Interceptor {
    /**
     * User-Agent 只获取一次，之后复用
     */
    val userAgent = UserAgentUtil.getUserAgent()

    /**
     * Computed once per instance, so the app version stays fixed for the interceptor's lifetime.
     */
    val xCanary =
        "client=Android,app=adrive,version=v${AppInfoUtil.getAppVersion()}"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        // 请求id
        val requestId = UUID.randomUUID().toString()
        requestBuilder.addHeader("x-request-id", requestId)

        // 设备id
        val deviceIdJNI =
            networkModuleDelegateImpl?.deviceId ?: ""
        requestBuilder.addHeader("x-device-id", deviceIdJNI)

        requestBuilder.addHeader("Content-Type", "application/json")
        requestBuilder.addHeader("Accept", "application/json")
        requestBuilder.addHeader("User-Agent", userAgent)
        // Referer
        requestBuilder.addHeader("Referer", RefererHelper.get())

        // X-Canary
        requestBuilder.removeHeader("X-Canary".lowercase())
        requestBuilder.header("X-Canary", xCanary)

        // sign
        val calendar = System.currentTimeMillis() / 1000
        val timestamp = calendar.toString()
        val nonce = UUID.randomUUID().toString()
        // The parts are joined with no separators: device id "abc", timestamp "1000" and nonce "n"
        // sign "abc1000n", so the timestamp and nonce that are sent must be exactly these strings.
        val signContent = deviceIdJNI + timestamp + nonce
        val v2 = SecurityGuardHelper.signString("API_SIGN", signContent)
        // If signing returns null, all three signing headers are skipped and the request still
        // goes out.
        if (v2 != null) {
            requestBuilder.addHeader("x-timestamp", timestamp)
            requestBuilder.addHeader("x-nonce", nonce)
            requestBuilder.addHeader("x-signature-v2", v2)
        }

        val token = request.header("Authorization")
        // A non-empty token set by the caller is kept; otherwise the delegate's token is added, or
        // an empty value when there is no delegate.
        if (token.isNullOrEmpty()) {
            requestBuilder.addHeader(
                "Authorization", networkModuleDelegateImpl?.accessToken ?: ""
            )
        }
        return chain.proceed(requestBuilder.build())
    }
}
