package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.album.SharedAlbumActivityVO
import kotlinx.coroutines.CoroutineScope

// Coroutine block that hands the request to the rpc's invoker.
internal fun AbsRemoteRpc.requestCreateMomentBlock(
    call: suspend () -> SharedAlbumActivityVO
): suspend CoroutineScope.() -> Result<SharedAlbumActivityVO> = {
    invoker.handleRequest(call)
}
