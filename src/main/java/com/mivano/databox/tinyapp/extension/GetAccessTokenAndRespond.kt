package com.mivano.databox.tinyapp.extension

import com.mivano.common.log.TraceUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.github.lzyzsd.jsbridge.NativeCallFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the access token of the logged-in user on the IO dispatcher and reports it to the bridge callback.
 */
suspend fun getAccessTokenAndRespond(bridgeCallback: NativeCallFunction?, impl: YunPanAppApiImpl) {
    // Logs the calling thread, before the switch to IO.
    TraceUtil.trace("YunPanAppApi ", "threadName=" + Thread.currentThread().name)
    withContext(Dispatchers.IO) {
        // The token is read only when a user is logged in.
        if (AccountModuleApi.getInstance().getUser() != null) {
            val accessToken = AccountModuleApi.getInstance().getAccessToken()
            bridgeCallback?.let { impl.sendResponse(it, mapOf("accessToken" to accessToken)) }
        } else {
            // Error code "10" marks the case where no user is logged in.
            bridgeCallback?.let { impl.sendErrorResponse(it, "10", "failed to get getAccessToken") }
        }
    }
}
