/*
 * Declares the toolbar call on the business API client, where callers may leave out the body
 * because it defaults to an empty request.
 */
package com.mivano.databox.filepages.service.api

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.filepages.service.idl.FileToolbarResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface AppService {
    @POST("apps/v1/user/file/toolbar")
    suspend fun getFileToolbar(@Body request: EmptyRequest = EmptyRequest()): FileToolbarResponse
}
