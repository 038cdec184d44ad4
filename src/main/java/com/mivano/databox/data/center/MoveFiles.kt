/*
 * Moves files via RemoteRpc and reports the result, or a PanException's code and message, to the
 * listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.MoveFileRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

/**
 * 移动文件(夹)，没有监听器时不发请求
 */
public suspend fun moveFiles(listener: ResultListener?, request: MoveFileRequest) {
    // With a null listener the function returns before any request is sent.
    listener ?: return
    try {
        val moveInfo = RemoteRpc.moveFiles(request)
        listener.onSuccess(moveInfo)
    } catch (e: PanException) {
        listener.onException(e.code, e.message)
    }
}
