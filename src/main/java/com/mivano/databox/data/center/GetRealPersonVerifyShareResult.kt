/*
 * Calls RemoteRpc.getRealPersonVerifyShareResult with an RpVerifyRequest and reports the response
 * or a PanException to the non-null listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.RpVerifyRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

/**
 * 获取实人认证分享结果
 */
suspend fun getRealPersonVerifyShareResult(listener: ResultListener, request: RpVerifyRequest) {
    try {
        val response = RemoteRpc.getRealPersonVerifyShareResult(request)
        listener.onSuccess(response)
    } catch (e: PanException) {
        // Exception types other than PanException are not caught and reach the caller.
        listener.onException(e.code, e.message)
    }
}
