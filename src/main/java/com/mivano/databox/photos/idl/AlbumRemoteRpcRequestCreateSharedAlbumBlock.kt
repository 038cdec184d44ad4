package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.sharedalbum.SharedAlbum
import kotlinx.coroutines.CoroutineScope

// Coroutine block that hands the request to the rpc's invoker.
internal fun AbsRemoteRpc.requestCreateSharedAlbumBlock(
    call: suspend () -> SharedAlbum
): suspend CoroutineScope.() -> Result<SharedAlbum> = {
    invoker.handleRequest(call)
}
