/*
 * Requests share information anonymously from RemoteRpc with a ShareReceiveRequest, and forwards
 * the result or the failure to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.ShareReceiveRequest
import com.mivano.common.exception.PanException
import unnamed.DataCallback

/**
 * @description 匿名获取分享信息
 */
suspend fun getShareByAnonymous(listener: DataCallback, request: ShareReceiveRequest) {
    try {
        val result = RemoteRpc.shareByAnonymous(request)
        listener.onSuccess(result)
    } catch (e: PanException) {
        // Only PanException is caught here, so any other exception propagates to the caller of
        // this suspend function.
        listener.onException(e.code, e.message)
    }
}
