/*
 * Pairs an AbsRemoteRpc with a suspend lambda that returns SearchGuessResponse. Invoking it
 * delegates to handleRequest on that rpc's invoker and returns the Result.
 */
package com.mivano.databox.search.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.search.service.idl.model.SearchGuessResponse
import kotlin.Result
import kotlinx.coroutines.CoroutineScope

class SearchGuessCall(private val rpc: AbsRemoteRpc, private val call: suspend () -> SearchGuessResponse) {
    /**
     * Must be called from a coroutine, because both invoke and the wrapped lambda suspend.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<SearchGuessResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
