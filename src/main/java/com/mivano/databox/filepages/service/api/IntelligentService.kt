/*
 * Declares the intelligent-feed calls on the main file client, with one fixed endpoint and one
 * whose whole path the caller supplies.
 */
package com.mivano.databox.filepages.service.api

import com.mivano.databox.documentsupport.service.idl.file.ListFileResponse
import com.mivano.databox.filepages.service.idl.IntelligentAllRequest
import com.mivano.databox.filepages.service.idl.IntelligentAllResponse
import com.mivano.databox.filepages.service.idl.IntelligentRequest

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface IntelligentService {
    @POST("adrive/v1/intelligent/all")
    suspend fun intelligentAll(
        @Body intelligentEntranceRequest: IntelligentAllRequest?
    ): IntelligentAllResponse

    /**
     * encoded = true leaves slashes in url unescaped, so a value such as a/b/c becomes a path with
     * three segments.
     */
    @POST("{param}")
    suspend fun intelligentType(
        @Path("param", encoded = true) url: String,
        @Body request: IntelligentRequest?
    ): ListFileResponse
}
