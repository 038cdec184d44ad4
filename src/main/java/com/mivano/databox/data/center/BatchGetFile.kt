package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.common.exception.PanException
import unnamed.FileOperationListener

/**
 * 批量查找文件
 *
 * @param listener 监听回调
 * @param driveId 驱动Id
 * @param fileIdList 文件Id列表
 */
suspend fun batchGetFile(
    listener: FileOperationListener?,
    driveId: String,
    fileIdList: List<String>
) {
    try {
        // Lookup only: nothing is cached or posted, and with no listener the result is discarded.
        listener?.onSuccess(RemoteRpc.batchGetFile(driveId, fileIdList))
    } catch (e: PanException) {
        listener?.onException(e.code, e.message)
    }
}
