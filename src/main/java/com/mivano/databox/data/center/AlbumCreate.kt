/*
 * Creates a file through RemoteRpc and reports the result, or a PanException, to the nullable
 * listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.`object`.CreateFileRequestObject
import com.mivano.common.exception.PanException
import unnamed.RpcCallback

/**
 * 创建相册
 *
 * @param createFileRequest CreateFileRequestObject
 *
 */
suspend fun albumCreate(listener: RpcCallback?, createFileRequest: CreateFileRequestObject?) {
    try {
        // 没有listener时不发起请求
        listener?.onSuccess(RemoteRpc.createFile(createFileRequest))
    } catch (e: PanException) {
        // This branch needs a non-null listener, because without one createFile is never called.
        listener?.onException(e.code, e.message)
    }
}
