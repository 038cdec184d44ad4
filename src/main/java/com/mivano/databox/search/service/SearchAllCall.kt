/*
 * Holds a suspend lambda for a search-all request and runs it through the rpc's invoker, returning
 * the outcome as a Result of SearchAllResponse.
 */
package com.mivano.databox.search.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.search.service.idl.model.SearchAllResponse
import kotlin.Result
import kotlinx.coroutines.CoroutineScope

/**
 * The creator supplies the call lambda, so this class fixes no request parameters itself.
 */
class SearchAllCall(private val rpc: AbsRemoteRpc, private val call: suspend () -> SearchAllResponse) {
    suspend operator fun invoke(scope: CoroutineScope): Result<SearchAllResponse> {
        return rpc.invoker.handleRequest(call)
    }
}
