/*
 * Calls RemoteRpc.getPublicKey with a TokenRequest and hands the response to the listener, which
 * cannot be null here.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.TokenRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

/**
 *  获取公钥
 */
suspend fun getPublicKey(listener: ResultListener, request: TokenRequest) {
    try {
        val response = RemoteRpc.getPublicKey(request)
        listener.onSuccess(response)
    } catch (e: PanException) {
        // Only PanException is reported; any other exception leaves this suspend function and
        // reaches its caller.
        listener.onException(e.code, e.message)
    }
}
