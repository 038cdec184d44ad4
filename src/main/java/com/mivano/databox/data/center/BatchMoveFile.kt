/*
 * Moves files to a target drive and folder, gives the per-file sub-responses to the optional
 * listener, then evicts cache entries and posts a move event only for files that succeeded. A
 * PanException goes to onException instead.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.BatchSubResponse
import com.mivano.databox.idl.`object`.file.FileObjectMeta
import com.mivano.common.exception.PanException
import unnamed.EventDispatcher
import unnamed.FileData
import unnamed.FileMoveEvent
import unnamed.FileObjectCache
import unnamed.FileOperationListener

/**
 * 批量移动文件
 *
 * @param fileObjectList 文件对象列表
 * @param toDriveId 目标驱动器id
 * @param toParentFileId 目标父文件夹id
 * @param listener 回调监听
 */
suspend fun batchMoveFile(
    fileObjectList: List<FileData?>,
    toDriveId: String,
    toParentFileId: String?,
    listener: FileOperationListener?
) {
    try {
        val result: List<BatchSubResponse> =
            RemoteRpc.moveFiles(fileObjectList, toDriveId, toParentFileId)
        listener?.onSuccess(result)
        val movedFiles =
            fileObjectList.filter { item -> result.any { item?.fileId == it.id && it.status == 200L } }
        // Evicts each moved file's old parent; the target parent is evicted next.
        movedFiles.forEach { FileObjectCache.getInstance().evict(it!!.parentFileId) }
        FileObjectCache.getInstance().evict(toParentFileId)
        EventDispatcher.post(FileMoveEvent(movedFiles.map { FileObjectMeta.fromDocumentItem(it) }, toParentFileId!!))
    } catch (e: PanException) {
        listener?.onException(e.code, e.message)
    }
}
