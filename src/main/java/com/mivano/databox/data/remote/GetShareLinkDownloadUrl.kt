/*
 * Turns the callback-based share link download URL RPC into a suspend call that returns what
 * ShareLinkDownloadUrlCallback receives, or throws its PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.ShareDetailRequest
import com.mivano.databox.idl.model.ShareFileInfo
import com.mivano.databox.idl.service.FileIService
import kotlin.coroutines.suspendCoroutine
import unnamed.RpcServiceFactory

suspend fun getShareLinkDownloadUrl(shareDetailRequest: ShareDetailRequest): ShareFileInfo? {
    // The share token is read from the request and passed as its own argument, while the whole
    // request is passed as well.
    return suspendCoroutine { continuation ->
        RpcServiceFactory.createService(FileIService::class.java)
            .get_share_link_download_url(
                shareDetailRequest.shareToken, shareDetailRequest,
                ShareLinkDownloadUrlCallback(continuation)
            )
    }
}
