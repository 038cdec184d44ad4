/*
 * Moves a batch of files to the recycle bin on the server, passes the result to the optional
 * listener, then evicts each file's parent from FileObjectCache and posts a recycle event for
 * every input. A PanException goes to onException instead.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.`object`.file.FileObject
import com.mivano.databox.idl.`object`.file.FileObjectMeta
import com.mivano.common.exception.PanException
import unnamed.EventDispatcher
import unnamed.FileData
import unnamed.FileObjectCache
import unnamed.FileOperationListener
import unnamed.FileRecycleEvent

/**
 * 批量将文件移入回收站
 *
 * @param listener 监听回调
 * @param fileObjectList 文件列表
 */
suspend fun batchRecyclingFile(
    listener: FileOperationListener?,
    fileObjectList: List<FileData?>
) {
    try {
        val result = RemoteRpc.recycleFiles(fileObjectList)
        listener?.onSuccess(result)
        fileObjectList.forEach { document ->
            document!!
            // 缺少父目录时从缓存中补全
            if (document.parentFileId == null) {
                val fileObject: FileObject? = FileObjectCache.getInstance().get(document.fileId)
                // This writes into the caller's FileData, so the filled-in parent stays on it; if
                // the cache has no entry, parentFileId stays null.
                document.parentFileId = fileObject?.parentFileId
            }
            FileObjectCache.getInstance().evict(document.parentFileId)
        }
        EventDispatcher.post(FileRecycleEvent(fileObjectList.map { FileObjectMeta.fromDocumentItem(it) }))
    } catch (e: PanException) {
        listener?.onException(e.code, e.message)
    }
}
