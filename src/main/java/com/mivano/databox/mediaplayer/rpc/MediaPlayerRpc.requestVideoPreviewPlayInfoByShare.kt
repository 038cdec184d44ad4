/*
 * Routes a share-based video preview play info call through the receiver's invoker.
 */
package com.mivano.databox.mediaplayer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.mediaplayer.rpc.idl.GetVideoPreviewPlayInfoResponse
import kotlinx.coroutines.coroutineScope

suspend fun AbsRemoteRpc.requestVideoPreviewPlayInfoByShare(call: suspend () -> GetVideoPreviewPlayInfoResponse): Result<GetVideoPreviewPlayInfoResponse> {
    // If the caller is cancelled, the scope and the call running inside it are cancelled too.
    return coroutineScope { invoker.handleRequest(call) }
}
