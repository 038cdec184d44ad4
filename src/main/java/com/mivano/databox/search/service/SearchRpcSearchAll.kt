/*
 * Keeps a search-all request from construction and forwards it to SEARCH_MODULE_SERVICE.searchAll
 * whenever the instance is invoked.
 */
package com.mivano.databox.search.service

import com.mivano.databox.search.service.idl.model.SearchAllRequest
import com.mivano.databox.search.service.idl.model.SearchAllResponse

internal class SearchRpcSearchAll(private val request: SearchAllRequest) {
    suspend operator fun invoke(): SearchAllResponse {
        return SearchRpc.SEARCH_MODULE_SERVICE.searchAll(request)
    }
}
