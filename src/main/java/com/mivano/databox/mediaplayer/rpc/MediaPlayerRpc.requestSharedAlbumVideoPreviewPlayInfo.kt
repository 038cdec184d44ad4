package com.mivano.databox.mediaplayer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.mediaplayer.rpc.idl.GetVideoPreviewPlayInfoResponse
import kotlinx.coroutines.coroutineScope

/**
 * The name keeps this apart from siblings with an identical parameter type.
 */
suspend fun AbsRemoteRpc.requestSharedAlbumVideoPreviewPlayInfo(call: suspend () -> GetVideoPreviewPlayInfoResponse): Result<GetVideoPreviewPlayInfoResponse> {
    return coroutineScope { invoker.handleRequest(call) }
}
