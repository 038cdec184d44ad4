/*
 * Cancels favorites for a batch of files, reports the returned models to the listener, then
 * broadcasts the change as a FavoriteChangedEvent.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.`object`.file.FileObjectMeta
import com.mivano.common.exception.PanException
import unnamed.EventDispatcher
import unnamed.FavoriteChangedEvent
import unnamed.RpcCallback

/**
 * 批量取消收藏文件
 *
 * @param fileObjectList 文件列表，不能为null
 */
suspend fun batchCancelFavoriteFile(listener: RpcCallback?, fileObjectList: List<*>) {
    try {
        val models = RemoteRpc.cancelFavorites(fileObjectList)
        listener?.onSuccess(models)
        // Runs even with a null listener, and never after a PanException from cancelFavorites,
        // since control jumps straight to the catch.
        EventDispatcher.post(
            FavoriteChangedEvent(
                models.map { FileObjectMeta.fromGetFileModel(it) },
                false
            )
        )
    } catch (e: PanException) {
        listener?.onException(e.code, e.message)
    }
}
