/*
 * Declares the Retrofit endpoints for followed users and the timeline homepage: user lookup,
 * follow recommendations, activity listing with pin, delete and like, the following list, and
 * marking a user read. Every path starts with a slash, so Retrofit resolves it from the host root
 * of the base URL. For example, a base URL ending in /api/ does not contribute /api to these
 * requests.
 */
package com.mivano.databox.community.service.idl.api

import com.mivano.common.network.EmptyResponse
import com.mivano.databox.community.service.idl.model.FollowRecommendRequest
import com.mivano.databox.community.service.idl.model.FollowRecommendResponse
import com.mivano.databox.community.service.idl.model.ListFollowingRequest
import com.mivano.databox.community.service.idl.model.ListFollowingResponse
import com.mivano.databox.community.service.idl.model.ListShareSubscriptionActivityRequest
import com.mivano.databox.community.service.idl.model.ListShareSubscriptionActivityResponse
import com.mivano.databox.community.service.idl.model.ShareActivityDeleteRequest
import com.mivano.databox.community.service.idl.model.ShareActivityPinRequest
import com.mivano.databox.community.service.idl.model.ShareLikeMessageRequest
import com.mivano.databox.community.service.idl.model.ShareLikeMessageResponse
import com.mivano.databox.receive.subscription.service.idl.FollowModel
import com.mivano.databox.receive.subscription.service.idl.OneUserRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 关注相关接口
 */

interface UserService {
    /**
     * Takes the same OneUserRequest as markRead, but here the reply is parsed into FollowModel,
     * whereas markRead yields only EmptyResponse.
     */
    @POST("/adrive/v1/timeline/user/get")
    suspend fun getShareUserInfo(
        @Body request: OneUserRequest
    ): FollowModel

    @POST("/adrive/v1/timeline/user/recommend")
    suspend fun followRecommend(
        @Body request: FollowRecommendRequest
    ): FollowRecommendResponse

    @POST("/adrive/v1/timeline/homepage/list_message")
    suspend fun subscriptionActivityList(
        @Body request: ListShareSubscriptionActivityRequest?
    ): ListShareSubscriptionActivityResponse

    /**
     * Pin and delete both parse into EmptyResponse, so a call that returns normally signals
     * success, and a non-2xx status arrives as a thrown HttpException.
     */
    @POST("/adrive/v1/timeline/homepage/pin_message")
    suspend fun subscriptionActivityPinMessage(
        @Body request: ShareActivityPinRequest?
    ): EmptyResponse

    @POST("/adrive/v1/timeline/homepage/delete_message")
    suspend fun subscriptionActivityDelete(
        @Body request: ShareActivityDeleteRequest?
    ): EmptyResponse

    @POST("/adrive/v1/timeline/homepage/like_message")
    suspend fun likeMessage(
        @Body request: ShareLikeMessageRequest?
    ): ShareLikeMessageResponse

    @POST("/adrive/v1/member/list_following")
    suspend fun listFollowing(
        @Body request: ListFollowingRequest
    ): ListFollowingResponse

    @POST("/adrive/v1/member/mark_read")
    suspend fun markRead(
        @Body request: OneUserRequest
    ): EmptyResponse
}
