/*
 * Delegates a hot-words lookup, given as a suspend lambda, to the invoker of the supplied
 * AbsRemoteRpc and returns the outcome wrapped in Result.
 */
package com.mivano.databox.search.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.search.service.idl.model.SearchHotWordsResponse
import kotlin.Result
import kotlinx.coroutines.CoroutineScope

class SearchHotWordsCall(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> SearchHotWordsResponse
) {

    /**
     * Follows the same flow as the other AbsRemoteRpc-based Call classes here, so a change to
     * handleRequest affects them alike.
     */
    suspend operator fun invoke(scope: CoroutineScope): Result<SearchHotWordsResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
