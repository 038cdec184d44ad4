/*
 * Fetches hot words via SEARCH_MODULE_SERVICE.searchHotWords using a caller-supplied EmptyRequest,
 * unlike the resource fetch, which builds its own.
 */
package com.mivano.databox.search.service

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.search.service.idl.model.SearchHotWordsResponse

internal class SearchRpcSearchHotWords(
    private val request: EmptyRequest
) {
    suspend operator fun invoke(): SearchHotWordsResponse {
        return SearchRpc.SEARCH_MODULE_SERVICE.searchHotWords(request)
    }
}
