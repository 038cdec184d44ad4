/*
 * Defers a file search in a suspend lambda; each invoke hands that same lambda to the rpc
 * invoker's handleRequest for a Result.
 */
package com.mivano.databox.search.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.search.service.idl.`object`.SearchFileResponseObject

internal class SearchFileCallAlt(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> SearchFileResponseObject,
) {
    suspend operator fun invoke(): Result<SearchFileResponseObject> = rpc.invoker.let {
        it.handleRequest(call)
    }
}
