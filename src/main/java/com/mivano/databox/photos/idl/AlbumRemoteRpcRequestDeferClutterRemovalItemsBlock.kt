package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

// Coroutine block that hands the request to the rpc's invoker.
internal fun AbsRemoteRpc.requestDeferClutterRemovalItemsBlock(
    call: suspend () -> Response<Unit>
): suspend CoroutineScope.() -> Result<Response<Unit>> = {
    invoker.handleRequest(call)
}
