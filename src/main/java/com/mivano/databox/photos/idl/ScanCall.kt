package com.mivano.databox.photos.idl

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.photos.idl.model.ScanResponse
import kotlinx.coroutines.CoroutineScope

// Runs the wrapped call through the rpc's invoker and returns its result.
class ScanCall(private val rpc: AbsRemoteRpc, private val call: suspend () -> ScanResponse) {
    /**
     * Building this object sends nothing; the scan request starts only when handleRequest runs
     * call.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<ScanResponse> = rpc.invoker.handleRequest(call)
}
