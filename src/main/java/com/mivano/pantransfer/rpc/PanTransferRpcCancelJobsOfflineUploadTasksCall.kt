/*
 * Stores a suspend call that yields an OfflineSignalResponse and, on each invocation, passes that
 * same lambda to the rpc invoker's handleRequest.
 */
package com.mivano.pantransfer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineSignalResponse
import kotlinx.coroutines.CoroutineScope

class PanTransferRpcCancelJobsOfflineUploadTasksCall(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> OfflineSignalResponse,
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<OfflineSignalResponse> = rpc.invoker.handleRequest(call)
}
