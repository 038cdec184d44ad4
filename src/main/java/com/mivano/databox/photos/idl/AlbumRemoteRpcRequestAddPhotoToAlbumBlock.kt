package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumPhotoAddedResponse
import kotlinx.coroutines.CoroutineScope

// Coroutine block that hands the request to the rpc's invoker.
internal fun AbsRemoteRpc.requestAddPhotoToAlbumBlock(
    call: suspend () -> AlbumPhotoAddedResponse
): suspend CoroutineScope.() -> Result<AlbumPhotoAddedResponse> = {
    invoker.handleRequest(call)
}
