/*
 * Implements an OkHttp authenticator that, when a response is challenged, refreshes the access
 * token through TokenManager and retries the request with the new Authorization header.
 * authenticate stops retrying once the response chain is too long. Otherwise resignRequest blocks
 * the OkHttp thread with runBlocking while requestAccessToken suspends until TokenCallback resumes
 * it. A failed refresh is logged and yields null, which makes OkHttp give up.
 */
package com.mivano.databox.client.authenticator

import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import unnamed.Callback
import unnamed.Logger
import unnamed.TokenManager

class RefreshTokenAuthenticator : Authenticator {

    /**
     * A null token is sent as an empty header value.
     */
    private fun Request.withAuthorization(accessToken: String?) = this.newBuilder()
        .header("Authorization", accessToken ?: "")
        .build()

    private fun Response.resignRequest(): Request? {
        return try {
            val accessToken = runBlocking {
                requestAccessToken()
            }
            request.withAuthorization(accessToken)
        } catch (t: Throwable) {
            Logger.error("RefreshTokenAuthenticator", "Failed to re-sign request", t)
            null
        }
    }

    private fun Response.countPriorResponses(): Int {
        var result = 0
        var response = priorResponse
        while (response != null) {
            result++
            response = response.priorResponse
        }
        return result
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        // The first challenged response has no prior response (count 0), so it is re-signed; a
        // response with three prior responses returns null, allowing at most three retries.
        return if (response.countPriorResponses() > 2) null else response.resignRequest()
    }

    suspend fun requestAccessToken(): String? = suspendCoroutine {
        // The coroutine stays suspended until TokenCallback resumes it with a token or a failure.
        TokenManager.getInstance().refreshAccessToken(TokenCallback(it), 3, true)
    }

    class TokenCallback(private val continuation: Continuation<String?>) : Callback<String> {

        override fun onSuccess(result: String?) {
            continuation.resumeWith(Result.success(result))
        }

        override fun onException(code: String, message: String) {
            Logger.log("RefreshTokenAuthenticator", "Failed to refresh token.", code, message)
            // Resuming with a failure makes suspendCoroutine throw, and resignRequest catches this
            // and returns null.
            continuation.resumeWith(Result.failure(IllegalStateException("Failed to refresh token: $code $message")))
        }

        /**
         * Progress does not resume the continuation.
         */
        override fun onProgress(task: Any, retryCount: Int) {
        }
    }
}
