/*
 * Declares suspending POST calls that list activities and update one, with Retrofit serializing
 * each request body and parsing the declared response type.
 */
package com.mivano.databox.client.services

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.idl.model.LuckActivityResponse
import com.mivano.databox.idl.model.UpdateActivityRequest
import com.mivano.databox.idl.model.UpdateActivityResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface BizService {
    @POST("business/v1/202411/activity/list")
    suspend fun activityList(
        @Body request: EmptyRequest
    ): LuckActivityResponse

    /**
     * Both functions are suspend functions, so they must be called from a coroutine.
     */
    @POST("business/v1/202411/activity/update")
    suspend fun activityUpdate(@Body request: UpdateActivityRequest): UpdateActivityResponse
}
