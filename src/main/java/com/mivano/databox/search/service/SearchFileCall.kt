/*
 * Keeps a suspend lambda that fetches a file-search response; invoke gives it to the rpc invoker's
 * handleRequest and returns that Result.
 */
package com.mivano.databox.search.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.search.service.idl.`object`.SearchFileResponseObject

internal class SearchFileCall(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> SearchFileResponseObject,
) {
    suspend operator fun invoke(): Result<SearchFileResponseObject> = rpc.invoker.let {
        it.handleRequest(call)
    }
}
