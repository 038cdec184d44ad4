/*
 * Calls RemoteRpc.getRecycleBinFile with a ListFileRequest and passes the response, or a
 * PanException's code and message, to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.ListFileRequest
import com.mivano.common.exception.PanException
import unnamed.ResultListener

/**
 * 获取回收站文件列表
 */
suspend fun getRecycleBinFile(listener: ResultListener?, listFileRequest: ListFileRequest) {
    try {
        // A null listener ends the call here, before listFileRequest is sent.
        listener ?: return
        val response = RemoteRpc.getRecycleBinFile(listFileRequest)
        listener.onSuccess(response)
    } catch (e: PanException) {
        listener?.onException(e.code, e.message)
    }
}
