package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumInfoResponse
import kotlinx.coroutines.CoroutineScope

// Coroutine block that hands the request to the rpc's invoker.
internal fun AbsRemoteRpc.requestCreateAlbumBlock(
    call: suspend () -> AlbumInfoResponse
): suspend CoroutineScope.() -> Result<AlbumInfoResponse> = {
    invoker.handleRequest(call)
}
