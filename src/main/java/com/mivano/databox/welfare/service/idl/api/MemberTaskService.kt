/*
 * Retrofit interface of member-task endpoints, each a suspending POST. Task list, trigger, rewards
 * and reward list wrap their results in UserResponse. Task process and task detail return a bare
 * VipTask.
 */
package com.mivano.databox.welfare.service.idl.api

import com.mivano.databox.idl.model.UserResponse
import com.mivano.databox.welfare.service.idl.model.VipMessage
import com.mivano.databox.welfare.service.idl.model.VipReward
import com.mivano.databox.welfare.service.idl.model.VipRewardsRequest
import com.mivano.databox.welfare.service.idl.model.VipTask
import com.mivano.databox.welfare.service.idl.model.VipTaskRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface MemberTaskService {
    //获取任务列表
    @POST("v1/users/task_list")
    suspend fun taskList(): UserResponse<List<VipTask>>

    //任务执行
    @POST("v1/users/task_process")
    suspend fun taskProcess(@Body request: VipTaskRequest?): VipTask
    //任务详情
    @POST("v1/users/task_detail")
    suspend fun taskDetail(@Body request: VipTaskRequest?): VipTask
    //获取奖励
    @POST("v1/users/rewards")
    suspend fun rewards(@Body request: VipRewardsRequest?): UserResponse<VipMessage>

    /**
     * Sends no body. The reply is a String inside UserResponse.
     */
    @POST("v1/users/tasks_trigger")
    suspend fun tasksTrigger(): UserResponse<String>

    /**
     * Takes the same request type as rewards, but returns a list of VipReward.
     */
    @POST("v1/users/reward_list")
    suspend fun rewardList(@Body request: VipRewardsRequest?): UserResponse<List<VipReward>>

}
