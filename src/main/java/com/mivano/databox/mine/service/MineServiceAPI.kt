/*
 * Retrofit suspend POST calls that fetch the current user's profile and tools list, each sending
 * an EmptyRequest body.
 */
package com.mivano.databox.mine.service

import com.mivano.common.network.EmptyRequest
import com.mivano.databox.account.service.idl.user.MinePersonalInfo
import com.mivano.databox.idl.model.UserResponse
import com.mivano.databox.mine.service.idl.UserTools
import retrofit2.http.Body
import retrofit2.http.POST

interface MineServiceAPI {
    @POST("v1/users/me")
    suspend fun getMinePersonalInfo(@Body emptyRequest: EmptyRequest): MinePersonalInfo

    /**
     * The tools come wrapped in UserResponse, unlike the profile, which is parsed directly.
     */
    @POST("v1/users/tools")
    suspend fun userTools(@Body emptyRequest: EmptyRequest): UserResponse<UserTools>
}
