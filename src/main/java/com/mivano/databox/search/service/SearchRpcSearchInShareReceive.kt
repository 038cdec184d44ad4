/*
 * Forwards a search within received shares to SEARCH_MODULE_SERVICE.searchInShareReceive and
 * returns its response unchanged; exceptions propagate because nothing is caught.
 */
package com.mivano.databox.search.service

import com.mivano.databox.search.service.idl.model.SearchInShareReceiveRequest
import com.mivano.databox.search.service.idl.model.SearchInShareReceiveResponse

internal class SearchRpcSearchInShareReceive(
    private val request: SearchInShareReceiveRequest
) {
    suspend operator fun invoke(): SearchInShareReceiveResponse {
        return SearchRpc.SEARCH_MODULE_SERVICE.searchInShareReceive(request)
    }
}
