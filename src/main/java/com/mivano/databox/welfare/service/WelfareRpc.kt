/*
 * Exposes suspend wrappers around a member task service that Retrofit creates once, when this
 * object first initializes, and that all wrappers share. Each wrapper moves to Dispatchers.IO and
 * passes one service call to the inherited invoker's handleRequest, which returns a Result.
 */
package com.mivano.databox.welfare.service

import com.mivano.common.network.AbsRemoteRpc
import com.mivano.common.network.HttpClientProvider
import com.mivano.databox.idl.model.UserResponse
import com.mivano.databox.welfare.service.idl.api.MemberTaskService
import com.mivano.databox.welfare.service.idl.model.VipMessage
import com.mivano.databox.welfare.service.idl.model.VipReward
import com.mivano.databox.welfare.service.idl.model.VipRewardsRequest
import com.mivano.databox.welfare.service.idl.model.VipTask
import com.mivano.databox.welfare.service.idl.model.VipTaskRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WelfareRpc : AbsRemoteRpc() {
    /**
     * JvmField lets Java callers read this as a static field with no getter.
     */
    @JvmField
    val MEMBER_SERVICE: MemberTaskService =
        HttpClientProvider.MEMBER_RETROFIT.create(MemberTaskService::class.java)

    /**
     * The call runs on Dispatchers.IO, so the calling coroutine suspends rather than blocking its
     * own thread.
     */
    suspend fun triggerTasks(): Result<UserResponse<String>> = withContext(Dispatchers.IO) {
        invoker.handleRequest { MEMBER_SERVICE.tasksTrigger() }
    }

    suspend fun taskList(): Result<UserResponse<List<VipTask>>> = withContext(Dispatchers.IO) {
        invoker.handleRequest { MEMBER_SERVICE.taskList() }
    }

    /**
     * This and updateTaskProcess return a bare VipTask, while the other wrappers return a
     * UserResponse.
     */
    suspend fun getTaskDetail(request: VipTaskRequest): Result<VipTask> =
        withContext(Dispatchers.IO) {
            invoker.handleRequest { MEMBER_SERVICE.taskDetail(request) }
        }

    suspend fun updateTaskProcess(request: VipTaskRequest): Result<VipTask> =
        withContext(Dispatchers.IO) {
            invoker.handleRequest { MEMBER_SERVICE.taskProcess(request) }
        }

    suspend fun rewardList(request: VipRewardsRequest): Result<UserResponse<List<VipReward>>> = withContext(Dispatchers.IO) {
        invoker.handleRequest { MEMBER_SERVICE.rewardList(request) }
    }

    /**
     * Uses the same request type as rewardList but calls the rewards endpoint instead of
     * rewardList.
     */
    suspend fun exchangeReward(request: VipRewardsRequest): Result<UserResponse<VipMessage>> = withContext(Dispatchers.IO) {
        invoker.handleRequest { MEMBER_SERVICE.rewards(request) }
    }
}
