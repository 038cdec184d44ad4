package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.ListAlbumHomeListResponse
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that runs [call] through the RPC invoker and returns its result. */
fun AbsRemoteRpc.requestListAlbumHomeListBlock(
    call: suspend () -> ListAlbumHomeListResponse
): suspend CoroutineScope.() -> Result<ListAlbumHomeListResponse> = {
    invoker.handleRequest<ListAlbumHomeListResponse>(call = call)
}
