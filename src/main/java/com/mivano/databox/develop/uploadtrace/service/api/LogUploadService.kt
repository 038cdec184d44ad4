/*
 * Retrofit call that posts a FileSignaturesRequest and suspends until a FileSignaturesResponse
 * arrives.
 */
package com.mivano.databox.develop.uploadtrace.service.api

import com.mivano.databox.develop.uploadtrace.service.idl.FileSignaturesRequest
import com.mivano.databox.develop.uploadtrace.service.idl.FileSignaturesResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface LogUploadService {
    /**
     * The token goes into the Authorization header unchanged, so any scheme prefix must already be
     * part of the string.
     */
    @POST("adrive/v1/file/signatures")
    suspend fun signatures(@Header("Authorization") accessToken: String?, @Body request: FileSignaturesRequest?):
            FileSignaturesResponse
}
