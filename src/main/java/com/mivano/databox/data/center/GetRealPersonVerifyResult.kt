/*
 * Calls RemoteRpc.getRealPersonVerifyResult with an RpVerifyRequest and reports the response, or a
 * PanException's code and message, to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.RpVerifyRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

/**
 * 获取实人认证结果
 */
suspend fun getRealPersonVerifyResult(listener: ResultListener, request: RpVerifyRequest) {
    try {
        val response = RemoteRpc.getRealPersonVerifyResult(request)
        // onSuccess runs only when the remote call returns without throwing.
        listener.onSuccess(response)
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
}
