/*
 * Wraps a deferred forbidden-word search as a suspend lambda, which invoke hands to the rpc's
 * invoker so handleRequest yields a Result.
 */
package com.mivano.databox.search.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.search.service.idl.model.ForbiddenWordSearchRequest
import com.mivano.databox.search.service.idl.model.ForbiddenWordSearchResponse

internal class ForbiddenWordSearchCall(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> ForbiddenWordSearchResponse,
) {
    /**
     * Sends request through MEMBER_SERVICE; a null response counts as a failure.
     */
    constructor(request: ForbiddenWordSearchRequest) : this(SearchRpc, {
        // The lambda captures request, so nothing is sent until handleRequest runs it.
        SearchRpc.MEMBER_SERVICE.forbiddenWordSearch(request)!!
    })

    suspend operator fun invoke(): Result<ForbiddenWordSearchResponse> = rpc.invoker.let {
        it.handleRequest(call)
    }
}
