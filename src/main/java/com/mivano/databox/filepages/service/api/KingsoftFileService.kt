/*
 * Declares the file create call, which goes through the open client that FileServiceProvider
 * builds for this interface.
 */
package com.mivano.databox.filepages.service.api

import com.mivano.databox.filepages.service.idl.KingsoftRequest
import com.mivano.databox.filepages.service.idl.KingsoftResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface KingsoftFileService {
    @POST("adrive/v1.0/file/create")
    suspend fun create(@Body request: KingsoftRequest): KingsoftResponse
}
