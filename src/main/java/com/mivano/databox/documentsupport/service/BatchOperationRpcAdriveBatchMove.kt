/*
 * Lets a stored suspend call that returns an AdriveBatchResponse be invoked like a function,
 * routed through the rpc's invoker.
 */
package com.mivano.databox.documentsupport.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.documentsupport.service.idl.batch.AdriveBatchResponse
import kotlinx.coroutines.CoroutineScope

class BatchOperationRpcAdriveBatchMove(private val rpc: AbsRemoteRpc, private val call: suspend () -> AdriveBatchResponse) {
    /**
     * Every invocation passes the same stored call to handleRequest and returns its Result.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<AdriveBatchResponse> = rpc.invoker.handleRequest(call)
}
