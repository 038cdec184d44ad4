package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.aialbum.ListAiAlbumsResponse
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that runs [call] through the RPC invoker and returns its result. */
fun AbsRemoteRpc.requestListAiAlbumsBlock(
    call: suspend () -> ListAiAlbumsResponse
): suspend CoroutineScope.() -> Result<ListAiAlbumsResponse> = {
    invoker.handleRequest<ListAiAlbumsResponse>(call = call)
}
