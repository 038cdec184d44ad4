package com.mivano.pantransfer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.pantransfer.rpc.idl.model.download.GetFileDownloadUrlResponse
import kotlinx.coroutines.coroutineScope

/**
 * The distinct name avoids a clash: the signature matches getFileDownloadUrlCall exactly.
 */
suspend inline fun AbsRemoteRpc.sharedAlbumImageDownloadUrlCall(noinline call: suspend ()->GetFileDownloadUrlResponse):Result<GetFileDownloadUrlResponse>{
    return coroutineScope { invoker.handleRequest(call) }
}
