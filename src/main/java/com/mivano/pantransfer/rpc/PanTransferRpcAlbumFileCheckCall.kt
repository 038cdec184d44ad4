/*
 * Wraps a suspend request lambda so that invoking the object hands that lambda to the given rpc's
 * invoker.
 */
package com.mivano.pantransfer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.pantransfer.rpc.idl.model.file.AlbumFileCheckResponse
import kotlinx.coroutines.CoroutineScope

class PanTransferRpcAlbumFileCheckCall(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> AlbumFileCheckResponse,
) {
    /**
     * The Result's value type matches the lambda's response type.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<AlbumFileCheckResponse> = rpc.invoker.handleRequest(call)
}
