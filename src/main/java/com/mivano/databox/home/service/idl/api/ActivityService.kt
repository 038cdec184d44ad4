/*
 * Declares Retrofit suspend calls for the sign-in activity endpoints. Each call posts one request
 * object as its body and returns a typed response, so callers must run it inside a coroutine.
 */
package com.mivano.databox.home.service.idl.api

import com.mivano.databox.home.service.idl.model.ActivitySignInLuckyBottomRequest
import com.mivano.databox.home.service.idl.model.ActivitySignInLuckyBottomResponse
import com.mivano.databox.home.service.idl.model.ActivitySignInRewardRequest
import com.mivano.databox.home.service.idl.model.ActivitySignInRewardResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface ActivityService {

    /**
     * Shares its request and response types with getSignInTaskReward; only the path differs.
     */
    @POST("v1/activity/sign_in_reward")
    suspend fun getSignInReward(@Body request: ActivitySignInRewardRequest?): ActivitySignInRewardResponse

    /**
     * Unlike the reward calls, this body also carries a goodsId.
     */
    @POST("v2/activity/sign_in_luckyBottle")
    suspend fun getSignInLuckBottle(@Body request: ActivitySignInLuckyBottomRequest?): ActivitySignInLuckyBottomResponse

    @POST("v2/activity/sign_in_task_reward")
    suspend fun getSignInTaskReward(@Body request: ActivitySignInRewardRequest?): ActivitySignInRewardResponse

}
