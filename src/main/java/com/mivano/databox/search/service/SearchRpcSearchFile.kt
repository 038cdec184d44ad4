/*
 * Sends the stored file search request to SEARCH_MODULE_SERVICE.searchFile, so invoking one
 * instance repeatedly resends the same request object.
 */
package com.mivano.databox.search.service

import com.mivano.databox.search.service.idl.model.RecommendSearchFileRequest
import com.mivano.databox.search.service.idl.model.RecommendSearchFileResponse

internal class SearchRpcSearchFile(
    private val request: RecommendSearchFileRequest
) {
    suspend operator fun invoke(): RecommendSearchFileResponse = SearchRpc.SEARCH_MODULE_SERVICE.searchFile(request)
}
