package com.mivano.databox.search.service

import com.mivano.databox.search.service.idl.model.ForbiddenWordSearchRequest
import com.mivano.databox.search.service.idl.model.ForbiddenWordSearchResponse

class ForbiddenWordSearchCall(val request: ForbiddenWordSearchRequest) {
    /**
     * Uses MEMBER_SERVICE and returns the raw response model; exceptions reach the caller.
     */
    suspend operator fun invoke(): ForbiddenWordSearchResponse {
        return SearchRpc.MEMBER_SERVICE.forbiddenWordSearch(request)
    }
}
