/*
 * Acts as an OkHttp Authenticator that decides whether to retry a request OkHttp has handed back
 * as an auth challenge. It reads the code from the response body. Codes in invalidRefreshTokenSet
 * end the session if one exists. For other codes it walks the priorResponse chain, gives up after
 * three retries and otherwise fetches a fresh token synchronously. The new token is then put on a
 * copy of the original request as the Authorization header.
 */
package com.mivano.common.network.authenticator

import com.alibaba.fastjson.JSONObject
import com.mivano.common.R
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.networkModuleDelegateImpl
import com.mivano.common.util.FastJsonProxy
import com.mivano.databox.library.widgets.CustomToast
import com.lanvaza.utils.StringUtil
import kotlin.io.readText
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class RefreshTokenAuthenticator : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        var obj: JSONObject? = null
        try {
            // peekBody buffers a copy, so the response body stays readable by later consumers.
            val errorJsonStr = response.peekBody(Long.MAX_VALUE)
                .charStream().readText()

            obj = FastJsonProxy.parseObject(errorJsonStr)
        } catch (ignord: Exception) {
        }
        // Falls back to the HTTP status, for example "401", when the body has no parseable code.
        val code = obj?.getString("code") ?: response.code.toString()

        return if (invalidRefreshTokenSet.contains(code)) {
            // Logs out only while an access token is present or the delegate reports a login.
            if (networkModuleDelegateImpl?.accessToken?.isNotEmpty() == true || networkModuleDelegateImpl?.hasLoggedIn() == true) {
                CustomToast.showToast(R.string.offline_device)
                networkModuleDelegateImpl?.doLogout()
            }
            // Returning null makes OkHttp stop retrying and deliver this response.
            return null
        } else {
            // The first challenge has count 0, so counts 0, 1 and 2 retry, allowing at most three
            // retries.
            if (getRetryCount(response) <= 2) {
                createRefreshedTokenRequest(response)
            } else {
                null
            }
        }
    }

    /**
     * Counts how many responses preceded this one in the same call.
     */
    fun getRetryCount(response: Response): Int {
        var result = 0
        var priorResponse: Response? = response.priorResponse
        while (priorResponse != null) {
            ++result
            priorResponse = priorResponse.priorResponse
        }
        return result
    }

    fun createRefreshedTokenRequest(response: Response): Request? {
        return try {
            // Blocks the OkHttp thread for up to MAX_TIME_OUT; a timeout or a null delegate makes
            // refreshToken null.
            val refreshToken = runBlocking {
                withTimeoutOrNull(MAX_TIME_OUT) {
                    // Passes the Authorization value that was just rejected, which may be null.
                    val aToken = response.request.header("Authorization")
                    if (networkModuleDelegateImpl == null) {
                        null
                    } else {
                        networkModuleDelegateImpl!!.fetchAccessToken(aToken)
                    }
                }
            }
            val isLogin = networkModuleDelegateImpl?.hasLoggedIn()

            // Retries only if the user is logged in, the URL is not the device-logout endpoint and
            // a token was obtained.
            if (isLogin == true &&
                !StringUtil.containsIgnoreCase(response.request.url.toString(), disableRetryUrl) &&
                refreshToken != null
            ) {
                // Retry request with refreshed bearer token
                authorizedRequest(response.request, refreshToken)
            } else if (StringUtil.containsIgnoreCase(response.request.url.toString(), disableRetryUrl)) {
                TraceUtil.trace("[RefreshTokenAuthenticator]", "device_logout prohibits retries")
                null
            } else if (isLogin != true) {
                TraceUtil.trace(
                    "[RefreshTokenAuthenticator]",
                    "isLogin is false url:${response.request.url}"
                )
                null

            } else {
                // Reached when the user is logged in and the URL is allowed, but no token arrived.
                null
            }
        } catch (t: Throwable) {
            // Any failure during the refresh, including one from the delegate, triggers doLogin
            // and cancels the retry.
            TraceUtil.error("RefreshTokenAuthenticator", "Failed to re-sign request", t)
            networkModuleDelegateImpl?.doLogin()
            null
        }
    }

    /**
     * A null token yields an empty Authorization header.
     */
    fun authorizedRequest(request: Request, refreshToken: String?): Request {
        return request.newBuilder()
            .header("Authorization", refreshToken ?: "")
            .build()
    }

    companion object {
        /**
         * Milliseconds, as withTimeoutOrNull expects.
         */
        const val MAX_TIME_OUT = 10_000L
        const val INVALID_REFRESH_TOKEN = "InvalidParameter.RefreshToken"
        const val MISSING_REFRESH_TOKEN = "InvalidParameterMissing.RefreshToken"
        const val USER_DEVICE_OFFLINE = "UserDeviceOffline"
        /**
         * Matched case-insensitively as a substring of the full request URL.
         */
        const val disableRetryUrl = "users/v1/users/device_logout"
        val invalidRefreshTokenSet = setOf(
            INVALID_REFRESH_TOKEN,
            MISSING_REFRESH_TOKEN,
            USER_DEVICE_OFFLINE
        )
    }
}
