/*
 * Declares a Retrofit suspend call that fetches the document top card list.
 */
package com.mivano.databox.intelligent.service.api

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.intelligent.service.idle.DocumentTopCardListResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface DocumentService {

    /**
     * Sends an empty body, and the reply nests its cards under result.
     */
    @POST("v1/document/tools")
    suspend fun getDocumentTopCardList(@Body request: EmptyRequest): DocumentTopCardListResponse
}
