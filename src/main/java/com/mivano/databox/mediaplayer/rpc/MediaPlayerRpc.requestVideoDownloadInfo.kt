/*
 * Routes a video download info call, typed with the preview play info response, through the
 * receiver's invoker.
 */
package com.mivano.databox.mediaplayer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.mediaplayer.rpc.idl.GetVideoPreviewPlayInfoResponse
import kotlinx.coroutines.coroutineScope

suspend fun AbsRemoteRpc.requestVideoDownloadInfo(call: suspend () -> GetVideoPreviewPlayInfoResponse): Result<GetVideoPreviewPlayInfoResponse> {
    // The Result from handleRequest is returned unchanged.
    return coroutineScope { invoker.handleRequest(call) }
}
