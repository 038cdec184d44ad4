/*
 * Wraps one suspending fetch of the search resource, sent through SearchRpc.MEMBER_SERVICE unlike
 * the other search wrappers here.
 */
package com.mivano.databox.search.service

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.search.service.idl.model.SearchResource
import com.mivano.databox.search.service.idl.model.UserSearchResponse

internal class SearchRpcGetSearchResource {
    suspend operator fun invoke(): UserSearchResponse<SearchResource>? {
        // Built fresh on each call with no arguments.
        val request = EmptyRequest()
        return SearchRpc.MEMBER_SERVICE.getSearchResource(request)
    }
}
