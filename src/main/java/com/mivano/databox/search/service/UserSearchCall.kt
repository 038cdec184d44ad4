/*
 * Holds a suspend lambda for a user search whose response is typed with SearchResource; invoke
 * passes it to the rpc invoker's handleRequest, returning a Result of that typed response.
 */
package com.mivano.databox.search.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.databox.search.service.idl.model.SearchResource
import com.mivano.databox.search.service.idl.model.UserSearchResponse

internal class UserSearchCall(
    private val rpc: AbsRemoteRpc,
    private val call: suspend () -> UserSearchResponse<SearchResource>,
) {
    suspend operator fun invoke(): Result<UserSearchResponse<SearchResource>> = rpc.invoker.let {
        it.handleRequest(call)
    }
}
