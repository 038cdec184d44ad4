/*
 * Turns callback-based RPC calls for tasks, rewards, onboarding items and capacity into suspend
 * functions. Each method switches to the IO dispatcher, creates a service with RpcServices.create,
 * makes one call with a one-off RpcCallback, and suspends until that callback resumes it. On
 * success the caller gets the response as delivered, which may be null. On error the caller gets a
 * thrown PanException built from the error code and reason. The class has no fields, so the calls
 * share no client-side state.
 */
package com.mivano.databox.data.remote

import com.mivano.databox.idl.model.CheckPhoneInfoRequest
import com.mivano.databox.idl.model.EmptyRequest
import com.mivano.databox.idl.model.Onboarding
import com.mivano.databox.idl.model.SimpleIdRequest
import com.mivano.databox.idl.model.UpdateCapacityResponse
import com.mivano.databox.idl.model.UserResponse
import com.mivano.databox.idl.model.VipMessage
import com.mivano.databox.idl.model.VipReward
import com.mivano.databox.idl.model.VipRewardsRequest
import com.mivano.databox.idl.model.VipTask
import com.mivano.databox.idl.model.VipTaskRequest
import com.mivano.databox.idl.service.InviteCodeIService
import com.mivano.databox.idl.service.UserV1IService
import com.mivano.common.exception.PanException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.RpcCallback
import unnamed.RpcServices

/**
 * 会员中心远程数据源
 */
class VipCenterRemoteRpc {

    /**
     * 1.任务列表
     */
    suspend fun taskList(): UserResponse<List<VipTask>>? =
        withContext(Dispatchers.IO) {
            // suspendCoroutine suspends here until onSuccess or onError resumes cont. A
            // continuation can be resumed only once, so each call expects exactly one callback,
            // fired one time.
            suspendCoroutine { cont ->
                RpcServices.create(UserV1IService::class.java)
                    .task_list(EmptyRequest(), object : RpcCallback<UserResponse<List<VipTask>>>() {
                        override fun onSuccess(value: UserResponse<List<VipTask>>?) {
                            // A null response is passed through unchanged, which is why the return
                            // type is nullable. Callers must treat null apart from failure,
                            // because failure arrives as an exception instead.
                            cont.resume(value)
                        }

                        override fun onError(code: String?, reason: String?, throwable: Throwable?) {
                            // Resuming with an exception makes taskList throw PanException at its
                            // call site. The exception carries the code and reason strings from
                            // the callback.
                            cont.resumeWithException(PanException(code, reason))
                        }
                    })
            }
        }

    /**
     * 2.奖励列表
     */
    suspend fun rewardList(request: VipRewardsRequest): UserResponse<List<VipReward>>? =
        withContext(Dispatchers.IO) {
            // Works the same way as taskList, except that the caller's request is handed to
            // reward_list as it is.
            suspendCoroutine { cont ->
                RpcServices.create(UserV1IService::class.java)
                    .reward_list(request, object :
                        RpcCallback<UserResponse<List<VipReward>>>() {
                        override fun onSuccess(value: UserResponse<List<VipReward>>?) {
                            // A list wrapped in UserResponse, or null, goes back to the caller as
                            // delivered.
                            cont.resume(value)
                        }

                        override fun onError(code: String?, reason: String?, throwable: Throwable?) {
                            cont.resumeWithException(PanException(code, reason))
                        }
                    })
            }
        }

    /**
     * 3.奖励兑换
     */
    suspend fun exchangeReward(request: VipRewardsRequest): UserResponse<VipMessage>? =
        withContext(Dispatchers.IO) {
            // Takes the same request type as rewardList but calls rewards, and yields a single
            // VipMessage instead of a list.
            suspendCoroutine { cont ->
                RpcServices.create(UserV1IService::class.java)
                    .rewards(request, object : RpcCallback<UserResponse<VipMessage>>() {
                        override fun onSuccess(value: UserResponse<VipMessage>?) {
                            cont.resume(value)
                        }

                        override fun onError(code: String?, reason: String?, throwable: Throwable?) {
                            // A failed exchange surfaces only as a thrown PanException, never as a
                            // null result.
                            cont.resumeWithException(PanException(code, reason))
                        }
                    })
            }
        }

    /**
     * 4.onboard列表
     */
    suspend fun getOnboardingList(): UserResponse<List<Onboarding>>? =
        withContext(Dispatchers.IO) {
            // The request is a new EmptyRequest on every call, so this method takes no input from
            // the caller.
            suspendCoroutine { cont ->
                RpcServices.create(UserV1IService::class.java)
                    .onboard_list(EmptyRequest(), object : RpcCallback<UserResponse<List<Onboarding>>>() {
                        override fun onSuccess(value: UserResponse<List<Onboarding>>?) {
                            cont.resume(value)
                        }

                        override fun onError(code: String?, reason: String?, throwable: Throwable?) {
                            cont.resumeWithException(PanException(code, reason))
                        }
                    })
            }
        }

    /**
     * 5.onboard状态的更新
     */
    suspend fun onboardRead(request: SimpleIdRequest) {
        withContext(Dispatchers.IO) {
            // The type argument is written out because the block resumes with Unit, not with a
            // response value the compiler could infer.
            suspendCoroutine<Unit> { cont ->
                RpcServices.create(UserV1IService::class.java)
                    .onboardRead(request, object : RpcCallback<Void>() {
                        override fun onSuccess(value: Void?) {
                            // The Void value is ignored. Success is signalled only by resuming
                            // with Unit, so onboardRead returns nothing.
                            cont.resume(Unit)
                        }

                        override fun onError(code: String?, reason: String?, throwable: Throwable?) {
                            // Failure still becomes a PanException, so callers can tell a failed
                            // update from one that completed.
                            cont.resumeWithException(PanException(code, reason))
                        }
                    })
            }
        }
    }

    /**
     * 6.自动触发任务
     */
    suspend fun triggerTasks(): UserResponse<String>? =
        withContext(Dispatchers.IO) {
            // This call also sends an EmptyRequest. The result is a UserResponse holding a String,
            // or null.
            suspendCoroutine { cont ->
                RpcServices.create(UserV1IService::class.java)
                    .tasks_trigger(EmptyRequest(), object : RpcCallback<UserResponse<String>>() {
                        override fun onSuccess(value: UserResponse<String>?) {
                            cont.resume(value)
                        }

                        override fun onError(code: String?, reason: String?, throwable: Throwable?) {
                            cont.resumeWithException(PanException(code, reason))
                        }
                    })
            }
        }

    /**
     * 7.查询容量信息
     */
    suspend fun getCapacityInfo(request: CheckPhoneInfoRequest?): UpdateCapacityResponse? =
        withContext(Dispatchers.IO) {
            // This is the only method built on InviteCodeIService. The nullable request is
            // forwarded without a null check.
            suspendCoroutine { cont ->
                RpcServices.create(InviteCodeIService::class.java)
                    .updateApplyBetaCapacity(request, object :
                        RpcCallback<UpdateCapacityResponse>() {

                        override fun onSuccess(value: UpdateCapacityResponse?) {
                            // The result is the bare UpdateCapacityResponse, not wrapped in
                            // UserResponse.
                            cont.resume(value)
                        }

                        override fun onError(code: String?, reason: String?, throwable: Throwable?) {
                            cont.resumeWithException(PanException(code, reason))
                        }
                    })
            }
        }

    /**
     * Returns a bare VipTask instead of a UserResponse, and null when the callback delivers no
     * value.
     */
    suspend fun getTaskDetail(request: VipTaskRequest): VipTask? =
        withContext(Dispatchers.IO) {
            suspendCoroutine { cont ->
                RpcServices.create(UserV1IService::class.java)
                    .task_detail(request, object : RpcCallback<VipTask>() {
                        override fun onSuccess(value: VipTask?) {
                            cont.resume(value)
                        }

                        override fun onError(code: String?, reason: String?, throwable: Throwable?) {
                            cont.resumeWithException(PanException(code, reason))
                        }
                    })
            }
        }

    suspend fun updateTaskProcess(request: VipTaskRequest): VipTask? =
        withContext(Dispatchers.IO) {
            // Uses the same VipTaskRequest type as getTaskDetail but calls task_process. It
            // returns whatever VipTask the callback delivers.
            suspendCoroutine { cont ->
                RpcServices.create(UserV1IService::class.java)
                    .task_process(request, object : RpcCallback<VipTask>() {
                        override fun onSuccess(value: VipTask?) {
                            cont.resume(value)
                        }

                        override fun onError(code: String?, reason: String?, throwable: Throwable?) {
                            // As in every method here, only the code and reason reach the
                            // PanException seen by the caller.
                            cont.resumeWithException(PanException(code, reason))
                        }
                    })
            }
        }
}
