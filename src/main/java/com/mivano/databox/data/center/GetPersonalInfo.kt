/*
 * Calls RemoteRpc.getPersonalInfo and passes the response, or a PanException's code and message,
 * to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.common.exception.PanException
import unnamed.ResultListener

/**
 * 获取个人信息
 */
suspend fun getPersonalInfo(listener: ResultListener?) {
    try {
        // Without a listener the remote call is skipped.
        listener ?: return
        val response = RemoteRpc.getPersonalInfo()
        listener.onSuccess(response)
    } catch (e: PanException) {
        listener?.onException(e.code, e.message)
    }
}
