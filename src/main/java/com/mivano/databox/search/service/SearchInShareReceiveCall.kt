/*
 * Stores a suspend lambda for a search within received shares and, on invoke, lets the rpc
 * invoker's handleRequest run it into a Result.
 */
package com.mivano.databox.search.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.search.service.idl.model.SearchInShareReceiveResponse

internal class SearchInShareReceiveCall(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> SearchInShareReceiveResponse,
) {
    suspend operator fun invoke(): Result<SearchInShareReceiveResponse> = rpc.invoker.let {
        it.handleRequest(call)
    }
}
