/*
 * Polls an async task through v2/async_task/get, with an overload that adds an x-share-token
 * header, which Retrofit omits when the token is null.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.idl.model.GetAsyncTaskRequest
import com.mivano.databox.photos.idl.model.GetAsyncTaskResponse

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AsyncTaskService {

    @POST("v2/async_task/get")
    suspend fun get(@Body request: GetAsyncTaskRequest?): GetAsyncTaskResponse

    @POST("v2/async_task/get")
    suspend fun get(
        @Header("x-share-token") shareToken: String?,
        @Body request: GetAsyncTaskRequest?
    ): GetAsyncTaskResponse
}
