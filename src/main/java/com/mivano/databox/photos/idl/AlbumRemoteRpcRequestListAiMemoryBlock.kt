package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryListResponse
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that runs [call] through the RPC invoker and returns its result. */
fun AbsRemoteRpc.requestListAiMemoryBlock(
    call: suspend () -> AiMemoryListResponse
): suspend CoroutineScope.() -> Result<AiMemoryListResponse> = {
    invoker.handleRequest<AiMemoryListResponse>(call = call)
}
