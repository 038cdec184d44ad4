/*
 * Stars a batch of files on the server, passes the returned file models to the optional listener,
 * then posts a favorite event built from those models. A PanException goes to onException and no
 * event is posted.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.FileModel
import com.mivano.databox.idl.`object`.file.FileObjectMeta
import com.mivano.common.exception.PanException
import unnamed.EventDispatcher
import unnamed.FileData
import unnamed.FileFavoriteEvent
import unnamed.FileOperationListener

/**
 * 批量加入星标
 *
 * @param fileObjectList 文件列表
 * @param listener 监听回调
 */
suspend fun batchFavoriteFile(
    fileObjectList: List<FileData>,
    listener: FileOperationListener?
) {
    try {
        val result: List<FileModel> =
            RemoteRpc.favoriteFiles(fileObjectList)
        listener?.onSuccess(result)
        // The event lists only the files the server returned, not the inputs.
        EventDispatcher.post(FileFavoriteEvent(result.map { FileObjectMeta.fromGetFileModel(it) }, true))
    } catch (e: PanException) {
        listener?.onException(e.code, e.message)
    }
}
