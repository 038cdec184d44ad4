/*
 * Suspends the caller until the share link video preview play info RPC answers through
 * ShareLinkVideoPreviewPlayInfoCallback, then returns that response or throws its PanException.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.GetVideoPreviewPlayInfoRequest
import com.mivano.databox.idl.model.GetVideoPreviewPlayInfoResponse
import com.mivano.databox.idl.service.FileIService
import kotlin.coroutines.suspendCoroutine
import unnamed.RpcServiceFactory

suspend fun getShareLinkVideoPreviewPlayInfo(
    shareToken: String?,
    request: GetVideoPreviewPlayInfoRequest?,
): GetVideoPreviewPlayInfoResponse? {
    // Both the token and the request are nullable and go to the service as they are, without
    // checks.
    return suspendCoroutine { continuation ->
        RpcServiceFactory.createService(FileIService::class.java)
            .get_share_link_video_preview_play_info(shareToken, request,
                ShareLinkVideoPreviewPlayInfoCallback(continuation))
    }
}
