/*
 * Requests an SMS verification URL from RemoteRpc and forwards either the result or a
 * PanException's code and message to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.GetIvUrlRequest
import com.mivano.common.exception.PanException
import unnamed.DataCallback

/**
 * @description 获取短信验证码Url
 */
suspend fun getSmsUrl(listener: DataCallback, request: GetIvUrlRequest) {
    try {
        val result = RemoteRpc.smsUrl(request)
        listener.onSuccess(result)
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
}
