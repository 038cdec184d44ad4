/*
 * Turns an auth-code response into a bridge reply: a present authCode is sent as "authCode", while
 * a null response or null code sends error 10.
 */
package com.mivano.databox.tinyapp.extension

import com.mivano.databox.pha.model.AuthCodeResponse
import com.github.lzyzsd.jsbridge.NativeCallFunction

internal class GetAuthCodeMainCoroutine(private val authCodeResponse: AuthCodeResponse?, private val bridgeCallback: NativeCallFunction?, private val impl: YunPanAppApiImpl) {


    fun run() {
        val authCode = authCodeResponse?.authCode
        // With a null bridgeCallback neither branch sends anything, so the result is silently
        // dropped.
        if (authCode != null) {
            bridgeCallback?.let { impl.sendResponse(it, "authCode", authCode) }
        } else {
            bridgeCallback?.let { impl.sendErrorResponse(it, "10", "failed to get authCode") }
        }
    }
}
