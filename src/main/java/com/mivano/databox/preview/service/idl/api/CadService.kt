/*
 * Retrofit interface with one suspend POST that reports CAD progress. The leading slash makes
 * Retrofit resolve the path from the host root.
 */
package com.mivano.databox.preview.service.idl.api

import com.mivano.common.network.EmptyResponse
import com.mivano.databox.preview.service.idl.model.CadUpdateProgressRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface CadService {

    @POST("/adrive/v1/CAD/updateProgress")
    suspend fun updateProgress(@Body request: CadUpdateProgressRequest): EmptyResponse

}
