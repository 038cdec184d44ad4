package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.EmptyResponse
import kotlinx.coroutines.CoroutineScope

// Runs the wrapped call through the rpc's invoker and returns its result.
class ReportSleepBackupRecordCall(private val rpc: AbsRemoteRpc, private val call: suspend () -> EmptyResponse) {
    /**
     * The call lambda goes to handleRequest unevaluated, so construction alone performs no
     * request.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<EmptyResponse> = rpc.invoker.handleRequest(call)
}
