/*
 * Wraps a suspend lambda that produces a RecommendSearchFileResponse. When invoked, it hands the
 * lambda to the invoker of the given AbsRemoteRpc, which yields a Result.
 */
package com.mivano.databox.search.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.search.service.idl.model.RecommendSearchFileResponse
import kotlin.Result
import kotlinx.coroutines.CoroutineScope

class RecommendSearchFileCall(private val rpc: AbsRemoteRpc, private val call: suspend () -> RecommendSearchFileResponse) {
    suspend operator fun invoke(scope: CoroutineScope): Result<RecommendSearchFileResponse> {
        // The lambda is passed unrun, so whether and how it executes is up to handleRequest.
        return rpc.invoker.handleRequest(call)
    }
}
