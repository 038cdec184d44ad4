/*
 * Stores a suspend call that yields an OfflineJobInfoResponse; invoking the object forwards it to
 * the rpc invoker and returns that invoker's Result directly.
 */
package com.mivano.pantransfer.rpc

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.pantransfer.rpc.idl.model.offlineupload.OfflineJobInfoResponse
import kotlinx.coroutines.CoroutineScope

class PanTransferRpcResumeJobOfflineUploadTasksCall(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> OfflineJobInfoResponse,
) {
    suspend operator fun invoke(scope: CoroutineScope): Result<OfflineJobInfoResponse> = rpc.invoker.handleRequest(call)
}
