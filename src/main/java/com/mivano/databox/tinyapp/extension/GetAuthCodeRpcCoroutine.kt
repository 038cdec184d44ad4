/*
 * Fetches an auth code over RPC, then switches to the main dispatcher so GetAuthCodeMainCoroutine
 * can reply through the bridge.
 */
package com.mivano.databox.tinyapp.extension

import com.mivano.databox.pha.client.TinyAppRpc
import com.mivano.databox.pha.model.AuthCodeRequest
import com.mivano.databox.pha.model.AuthCodeResponse
import com.github.lzyzsd.jsbridge.NativeCallFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetAuthCodeRpcCoroutine(private val appId: String?, private val bridgeCallback: NativeCallFunction?, private val impl: YunPanAppApiImpl) {


    suspend fun run() {
        // A null appId skips the RPC and is reported exactly like a failed call, as error 10.
        val authCodeResponse: AuthCodeResponse? = if (appId == null) {
            null
        } else {
            val request = AuthCodeRequest()
            request.appId = appId
            // getOrNull folds any failed Result into null, so the failure detail never reaches the
            // bridge.
            TinyAppRpc.getAuthCode(request).getOrNull()
        }

        // The result is delivered to the bridge on the main thread.
        withContext(Dispatchers.Main) {
            GetAuthCodeMainCoroutine(authCodeResponse, bridgeCallback, impl).run()
        }
    }
}
