/*
 * Copies shared files into a target folder, reports the responses to the listener, and on any 201
 * or 202 response invalidates that folder's cache entry and posts FileCopiedEvent.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.common.exception.PanException
import unnamed.EventDispatcher
import unnamed.FileCopiedEvent
import unnamed.FileObjectCache
import unnamed.RpcCallback

/**
 * 批量复制文件
 *
 * @param shareToken String
 * @param shareId String
 * @param fileIdList List
 * @param toDriveId String
 * @param toParentFileId String
 */
suspend fun batchCopyFile(
    shareToken: String,
    shareId: String,
    fileIdList: List<*>,
    toDriveId: String,
    toParentFileId: String,
    listener: RpcCallback?,
) {
    try {
        val responses = RemoteRpc.copyFiles(
            shareToken,
            shareId,
            fileIdList,
            toDriveId,
            toParentFileId
        )
        listener?.onSuccess(responses)
        // 201 / 202：子请求已创建或已接受
        if (responses.lastOrNull { it.status == 201L || it.status == 202L } != null) {
            FileObjectCache.getInstance().invalidate(toParentFileId)
            // 复制发送事件
            EventDispatcher.post(FileCopiedEvent(toParentFileId))
        }
    } catch (e: PanException) {
        listener?.onException(e.code, e.message)
    }
}
