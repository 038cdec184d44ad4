/*
 * Lets a stored suspend call that returns a PDSAsyncTaskResponse be invoked like a function,
 * routed through the rpc's invoker.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.batch.PDSAsyncTaskResponse
import kotlinx.coroutines.CoroutineScope

class BatchOperationRpcAsyncTaskGet(private val rpc: AbsRemoteRpc, private val call: suspend () -> PDSAsyncTaskResponse) {
    /**
     * Every invocation passes the same stored call to handleRequest and returns its Result.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<PDSAsyncTaskResponse> = rpc.invoker.handleRequest(call)
}
