/*
 * Retrofit endpoint that suspends while it POSTs a fastjson JSONObject body to log/android and
 * returns an EmptyResponse.
 */
package com.mivano.databox.develop.uploadtrace.service.api

import com.alibaba.fastjson.JSONObject
import com.mivano.common.network.EmptyResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface LogService {
    @POST("log/android")
    suspend fun log(@Body request: JSONObject?): EmptyResponse
}
