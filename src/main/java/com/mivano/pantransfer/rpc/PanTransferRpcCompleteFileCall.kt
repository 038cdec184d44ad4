package com.mivano.pantransfer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.filecore.idl.model.file.GetFileResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Same shape as PanTransferRpcCompleteCall; only the supplied call decides which request is made.
 */
class PanTransferRpcCompleteFileCall(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> GetFileResponse,
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<GetFileResponse> = rpc.invoker.handleRequest(call)
}
