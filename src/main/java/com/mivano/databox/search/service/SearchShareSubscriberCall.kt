/*
 * Wraps a suspend lambda for a share-subscriber search; invoke forwards it to the rpc invoker's
 * handleRequest and returns its Result unchanged.
 */
package com.mivano.databox.search.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.search.service.idl.model.SearchShareSubscriberResponse

internal class SearchShareSubscriberCall(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> SearchShareSubscriberResponse,
) {
    suspend operator fun invoke(): Result<SearchShareSubscriberResponse> = rpc.invoker.let {
        it.handleRequest(call)
    }
}
