/*
 * The request fixed at construction goes to SEARCH_MODULE_SERVICE.searchGuess on every invoke, and
 * its response is returned as is.
 */
package com.mivano.databox.search.service

import com.mivano.databox.search.service.idl.model.SearchGuessItemRequest
import com.mivano.databox.search.service.idl.model.SearchGuessResponse

internal class SearchRpcSearchGuess(private val request: SearchGuessItemRequest) {
    suspend operator fun invoke(): SearchGuessResponse {
        return SearchRpc.SEARCH_MODULE_SERVICE.searchGuess(request)
    }
}
