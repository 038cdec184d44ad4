/*
 * Fetches an rpVerify result through RemoteRpc and passes it to the listener's onSuccess, or a
 * PanException's code and message to onException.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.RpVerifyRequest
import com.mivano.common.exception.PanException
import unnamed.DataCallback

/**
 * @description 获取RpVerifyToken
 */
suspend fun getRpVerifyToken(listener: DataCallback, request: RpVerifyRequest) {
    try {
        val result = RemoteRpc.rpVerify(request)
        listener.onSuccess(result)
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
}
