/*
 * Holds a suspend lambda for an album search and, when invoked, passes it unrun to the rpc
 * invoker's handleRequest to get a Result.
 */
package com.mivano.databox.search.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.search.service.idl.model.SearchAlbumResponse

internal class SearchAlbumCall(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> SearchAlbumResponse,
) {
    suspend operator fun invoke(): Result<SearchAlbumResponse> = rpc.invoker.let {
        it.handleRequest(call)
    }
}
