/*
 * Deletes a batch of files on the server, permanently or not, passes the result to the optional
 * listener, then posts a delete event. A PanException goes to onException and skips the event.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.`object`.file.FileObjectMeta
import com.mivano.common.exception.PanException
import unnamed.EventDispatcher
import unnamed.FileData
import unnamed.FileDeleteEvent
import unnamed.FileOperationListener

/**
 * 批量删除文件
 *
 * @param listener 监听回调
 * @param fileObjectList 文件列表
 * @param permanently 是否为永久删除
 */
suspend fun batchDeleteFile(
    listener: FileOperationListener?,
    fileObjectList: List<FileData>?,
    permanently: Boolean
) {
    try {
        val result = RemoteRpc.deleteFiles(fileObjectList, permanently)
        listener?.onSuccess(result)
        // The event is built from the input list, not from the server's result.
        EventDispatcher.post(FileDeleteEvent(fileObjectList!!.map { FileObjectMeta.fromDocumentItem(it) }))
    } catch (e: PanException) {
        listener?.onException(e.code, e.message)
    }
}
