/*
 * Holds one album search request and, on each invoke, sends it through
 * SEARCH_MODULE_SERVICE.searchAlbum and returns the response.
 */
package com.mivano.databox.search.service

import com.mivano.databox.search.service.idl.model.SearchAlbumRequest
import com.mivano.databox.search.service.idl.model.SearchAlbumResponse

internal class SearchRpcSearchAlbum(private val request: SearchAlbumRequest) {
    suspend operator fun invoke(): SearchAlbumResponse {
        return SearchRpc.SEARCH_MODULE_SERVICE.searchAlbum(request)
    }
}
