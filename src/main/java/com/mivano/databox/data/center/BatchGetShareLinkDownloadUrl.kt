/*
 * Fetches download addresses for shared-link files in one request and hands them to the optional
 * listener; a PanException goes to onException, and no event is posted or cache touched.
 */
package com.mivano.databox.data.center

import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.idl.`object`.ShareGetDownloadInfoBatchRequest
import com.mivano.common.exception.PanException
import unnamed.FileOperationListener

/**
 * 获取分享链接的下载地址
 *
 * @param listener 操作回调
 * @param request 请求参数
 */
suspend fun batchGetShareLinkDownloadUrl(
    listener: FileOperationListener?,
    request: ShareGetDownloadInfoBatchRequest
) {
    try {
        listener?.onSuccess(RemoteRpc.getShareLinkDownloadUrl(request))
    } catch (e: PanException) {
        listener?.onException(e.code, e.message)
    }
}
