package com.mivano.pantransfer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.pantransfer.rpc.idl.model.file.FileInfoResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Same shape as PanTransferRpcCreateCall; only the supplied call decides which request is made.
 */
class PanTransferRpcCreateFileCall(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> FileInfoResponse,
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<FileInfoResponse> = rpc.invoker.handleRequest(call)
}
