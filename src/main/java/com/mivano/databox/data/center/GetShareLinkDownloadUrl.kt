/*
 * Asks RemoteRpc for the download URL of a shared file and reports it through the DataCallback.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.ShareDetailRequest
import com.mivano.common.exception.PanException
import unnamed.DataCallback

/**
 * @description 获取分享文件下载地址
 */
suspend fun getShareLinkDownloadUrl(
    listener: DataCallback,
    shareDetailRequest: ShareDetailRequest
) {
    try {
        val result = RemoteRpc.shareLinkDownloadUrl(shareDetailRequest)
        listener.onSuccess(result)
    } catch (e: PanException) {
        // If the call throws, onSuccess is never reached; only a PanException is turned into an
        // onException call.
        listener.onException(e.code, e.message)
    }
}
