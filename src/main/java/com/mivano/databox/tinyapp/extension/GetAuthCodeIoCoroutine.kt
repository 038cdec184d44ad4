/*
 * Moves the auth-code request onto the IO dispatcher and hands the appId, bridge callback and impl
 * unchanged to GetAuthCodeRpcCoroutine, which switches to Main for the reply.
 */
package com.mivano.databox.tinyapp.extension

import com.github.lzyzsd.jsbridge.NativeCallFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetAuthCodeIoCoroutine(private val appId: String?, private val bridgeCallback: NativeCallFunction?, private val impl: YunPanAppApiImpl) {


    // Requests the auth code on the IO dispatcher.
    suspend fun run() {
        withContext(Dispatchers.IO) {
            GetAuthCodeRpcCoroutine(appId, bridgeCallback, impl).run()
        }
    }
}
