/*
 * Keeps a request that yields EmptyResponse without running it, then gives it to the remote rpc's
 * invoker when the object is invoked.
 */
package com.mivano.pantransfer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse
import kotlinx.coroutines.CoroutineScope

class PanTransferRpcAlbumFileCompleteCall(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> EmptyResponse,
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<EmptyResponse> = rpc.invoker.handleRequest(call)
}
