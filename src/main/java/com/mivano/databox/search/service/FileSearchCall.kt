/*
 * Sends the stored request through the search module service's search call and converts the reply
 * with fromModel, like AimsSearchCall.
 */
package com.mivano.databox.search.service

import com.mivano.databox.search.service.idl.model.SearchFileRequest
import com.mivano.databox.search.service.idl.`object`.SearchFileResponseObject

class FileSearchCall(private val searchFileRequest: SearchFileRequest) {
    /**
     * Each invocation issues a fresh request, and no result is cached here.
     */
    suspend operator fun invoke(): SearchFileResponseObject {
        return SearchFileResponseObject.fromModel(SearchRpc.SEARCH_MODULE_SERVICE.search(searchFileRequest))
    }
}
