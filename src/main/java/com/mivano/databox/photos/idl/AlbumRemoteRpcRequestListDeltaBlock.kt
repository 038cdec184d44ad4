package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.ListDeltaResponse
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that runs [call] through the RPC invoker and returns its result. */
fun AbsRemoteRpc.requestListDeltaBlock(
    call: suspend () -> ListDeltaResponse
): suspend CoroutineScope.() -> Result<ListDeltaResponse> = {
    invoker.handleRequest<ListDeltaResponse>(call = call)
}
