/*
 * Sends the stored request through the search module service's aimsSearch call and converts the
 * reply with fromModel.
 */
package com.mivano.databox.search.service

import com.mivano.databox.search.service.idl.model.SearchFileRequest
import com.mivano.databox.search.service.idl.`object`.SearchFileResponseObject

class AimsSearchCall(val request: SearchFileRequest) {
    /**
     * As an operator, invoke lets an instance be run as call().
     */
    suspend operator fun invoke(): SearchFileResponseObject {
        return SearchFileResponseObject.fromModel(SearchRpc.SEARCH_MODULE_SERVICE.aimsSearch(request))
    }
}
