/*
 * Fetches video preview play info for a shared file, sending the share token separately from the
 * request, and reports the outcome to the listener.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.model.GetVideoPreviewPlayInfoRequest
import com.mivano.common.exception.PanException
import unnamed.DataCallback

/**
 * @description 分享视频预览文件
 */
suspend fun getShareLinkVideoPreviewPlayInfo(
    listener: DataCallback,
    shareToken: String,
    request: GetVideoPreviewPlayInfoRequest
) {
    try {
        val result = RemoteRpc.shareLinkVideoPreviewPlayInfo(shareToken, request)
        listener.onSuccess(result)
    } catch (e: PanException) {
        // Exceptions other than PanException are not caught and reach the caller.
        listener.onException(e.code, e.message)
    }
}
