/*
 * Declares Retrofit suspend endpoints that follow or unfollow a user; both post a OneUserRequest
 * body and expect an EmptyResponse back.
 */
package com.mivano.databox.receive.subscription.service.api

import com.mivano.common.network.EmptyResponse
import com.mivano.databox.receive.subscription.service.idl.OneUserRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface UserService {

    @POST("/adrive/v1/member/follow_user")
    suspend fun followUser(@Body request: OneUserRequest): EmptyResponse

    @POST("/adrive/v1/member/unfollow_user")
    suspend fun unfollowUser(@Body request: OneUserRequest): EmptyResponse

}
