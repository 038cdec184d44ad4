/*
 * Lets a stored suspend call that returns a LatestAsyncTaskResponse be invoked like a function,
 * routed through the rpc's invoker.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.file.LatestAsyncTaskResponse
import kotlinx.coroutines.CoroutineScope

class BatchOperationRpcGetLatestAsyncTask(private val rpc: AbsRemoteRpc, private val call: suspend () -> LatestAsyncTaskResponse) {
    /**
     * Every invocation passes the same stored call to handleRequest and returns its Result.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<LatestAsyncTaskResponse> = rpc.invoker.handleRequest(call)
}
