package com.mivano.databox.mediaplayer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.mediaplayer.rpc.idl.GetVideoPreviewPlayInfoResponse
import kotlinx.coroutines.coroutineScope

/**
 * Same signature as requestSharedAlbumVideoPreviewPlayInfo; only the name prevents a declaration
 * clash.
 */
suspend fun AbsRemoteRpc.requestVideoPreviewPlayInfo(call: suspend () -> GetVideoPreviewPlayInfoResponse): Result<GetVideoPreviewPlayInfoResponse> {
    return coroutineScope { invoker.handleRequest(call) }
}
