package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumListResponse
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that runs [call] through the RPC invoker and returns its result. */
fun AbsRemoteRpc.requestListAlbumBlock(
    call: suspend () -> AlbumListResponse
): suspend CoroutineScope.() -> Result<AlbumListResponse> = {
    invoker.handleRequest<AlbumListResponse>(call = call)
}
