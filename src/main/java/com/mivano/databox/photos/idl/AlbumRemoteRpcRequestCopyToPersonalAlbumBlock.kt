package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.album.CopyFilesToPersonalAlbumResponse
import kotlinx.coroutines.CoroutineScope

// Coroutine block that hands the request to the rpc's invoker.
internal fun AbsRemoteRpc.requestCopyToPersonalAlbumBlock(
    call: suspend () -> CopyFilesToPersonalAlbumResponse
): suspend CoroutineScope.() -> Result<CopyFilesToPersonalAlbumResponse> = {
    invoker.handleRequest(call)
}
