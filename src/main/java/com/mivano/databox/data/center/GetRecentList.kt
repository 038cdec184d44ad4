/*
 * Calls RemoteRpc.getRecentList and reports the response, or a PanException's code and message, to
 * the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.common.exception.PanException
import unnamed.ResultListener

/**
 * 获取最近列表
 */
suspend fun getRecentList(listener: ResultListener?) {
    try {
        // Returning on a null listener skips the remote call entirely.
        listener ?: return
        val response = RemoteRpc.getRecentList()
        listener.onSuccess(response)
    } catch (e: PanException) {
        listener?.onException(e.code, e.message)
    }
}
