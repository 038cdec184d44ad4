/*
 * Obtains a share token from RemoteRpc for the given ShareReceiveRequest, and delivers it via
 * onSuccess or a PanException's code and message via onException.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.ShareReceiveRequest
import com.mivano.common.exception.PanException
import unnamed.DataCallback

/**
 * @description 获取分享token
 */
suspend fun getShareToken(listener: DataCallback, request: ShareReceiveRequest) {
    try {
        val result = RemoteRpc.shareToken(request)
        listener.onSuccess(result)
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
}
