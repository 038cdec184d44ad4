/*
 * Restores a batch of files through the remote RPC and hands the result to the listener, then
 * evicts each path from the file object cache and posts a restore event.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.common.exception.PanException
import unnamed.EventBus
import unnamed.FileData
import unnamed.FileObjectCache
import unnamed.FilesRestoredEvent
import unnamed.ResultListener

internal suspend fun batchRestoreFile(
    listener: ResultListener?,
    fileObjectList: List<FileData>
) {
    try {
        listener?.onSuccess(
            RemoteRpc.restoreFiles(
                fileObjectList
            )
        )
        // Reached only when the RPC threw no PanException, so a failed restore leaves the cache
        // and event bus untouched.
        for (fileObject in fileObjectList) {
            FileObjectCache.instance().remove(fileObject.path)
        }
        EventBus.post(FilesRestoredEvent(fileObjectList))
    } catch (e: PanException) {
        listener?.onException(e.code, e.message)
    }
}
