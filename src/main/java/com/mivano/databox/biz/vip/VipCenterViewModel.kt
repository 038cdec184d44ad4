/*
 * Keeps the VIP task list and the one-shot results that VipCenterActivity observes, and makes the
 * network calls through ApiClient. triggerTasks calls the trigger endpoint, and its response leads
 * to loadTasks, which fetches the tasks; setTasks sorts them into sections with headers and posts
 * the result to tasks. completeTask and handleTaskTriggers go through VipTaskChecker, and a
 * successful completion starts triggerTasks again, so the list is refreshed. All LiveData writes
 * use postValue, so the callbacks may run off the main thread.
 */
package com.mivano.databox.biz.vip

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivano.databox.R
import com.mivano.databox.idl.AbstractApiEventListener
import com.mivano.databox.idl.model.UserResponse
import com.mivano.databox.idl.model.VipMessage
import com.mivano.databox.idl.model.VipRewardsRequest
import com.mivano.databox.idl.model.VipTask
import unnamed.ApiClient
import unnamed.ContextUtils
import unnamed.LogUtil
import unnamed.ToastUtil
import unnamed.VipListItem
import unnamed.VipTaskChecker
import unnamed.VipTaskHeader

class VipCenterViewModel : ViewModel() {

    /**
     * Starts as an empty list and is only ever posted a non-null list, so the !! in
     * handleTaskTriggers holds. The list mixes VipTaskHeader rows with VipTask rows.
     */
    val tasks = MutableLiveData<List<VipListItem>>(arrayListOf())
    /**
     * LiveData keeps its last value, so an observer registered after the activity is recreated
     * receives a past dismissal again.
     */
    val dismissDialogEvent = MutableLiveData<Boolean>()
    val taskResultEvent = MutableLiveData<VipTask>()

    /**
     * Set from the activity when a profile update event arrives; cleared in handleTaskTriggers.
     */
    var isPendingProfileUpdate = false
    var isFirstLoad = true

    private fun loadTasks() {
        val client = ApiClient.getInstance()
        client.getVipTasks(object : AbstractApiEventListener<UserResponse<List<VipTask>>>() {
            // A null response or null result reaches setTasks as null, which shows up as an empty
            // list.
            override fun b(vipRewardResponse: UserResponse<List<VipTask>>?) {
                setTasks(vipRewardResponse?.result?.toMutableList())
            }

            override fun onException(code: String?, reason: String?) {
                super.onException(code, reason)
                ToastUtil.showToast(R.string.vip_loading_failed)
                LogUtil.apiError("VipCenterPresenter", "initTask", code, reason)
            }
        })
    }

    /**
     * Groups tasks by status in the order unfinished, finished, then used, and keeps the server
     * order inside each group. Example: statuses [UNFINISHED, FINISHED, VERIFICATION, UNFINISHED]
     * give header(2), task 1, task 4, header(be redeemed, 1), task 2, header(used, 1), task 3. A
     * group with no tasks gets no header.
     */
    private fun setTasks(value: List<VipTask>?) {
        if (value.isNullOrEmpty()) {
            tasks.postValue(arrayListOf())
        } else {
            val taskList: ArrayList<VipListItem> = ArrayList()
            val waitList: ArrayList<VipTask> = ArrayList()
            val finishedList: ArrayList<VipTask> = ArrayList()
            val usedList: ArrayList<VipTask> = ArrayList()

            value.forEach {
                val status = it.status
                if (status == VipTask.Status.UNFINISHED.value) {
                    waitList.add(it)
                } else if (status == VipTask.Status.FINISHED.value) {
                    finishedList.add(it)
                } else {
                    usedList.add(it)
                }
            }
            if (waitList.isNotEmpty()) {
                // Only this header gets an empty title and the extra true argument.
                taskList.add(VipTaskHeader("", waitList.size, true))
                taskList.addAll(waitList)
            }
            if (finishedList.isNotEmpty()) {
                taskList.add(
                        VipTaskHeader(
                                ContextUtils.getString(R.string.vip_be_redeemed),
                                finishedList.size
                        )
                )
                taskList.addAll(finishedList)
            }
            if (usedList.isNotEmpty()) {
                taskList.add(
                        VipTaskHeader(
                                ContextUtils.getString(R.string.vip_used),
                                usedList.size
                        )
                )
                taskList.addAll(usedList)
            }

            tasks.postValue(taskList)
        }
    }

    fun handleTaskTriggers(context: Context) {
        // return@lit skips only the current task, so several tasks can be completed in one pass.
        // Header rows are skipped by the type check.
        tasks.value!!.forEach lit@{ task ->
            if (task is VipTask) {
                val single = VipTaskChecker.INSTANCE
                val canFinishWhenAppOpen = single.canFinishWhenAppOpen(context, task)
                val canFinishWhenInstallThirdApp = single.canFinishWhenInstallThirdApp(context, task)
                val canFinishWhenUpdateProfile = single.canFinishWhenUpdateProfile(task)
                // The flag stays true only while the update-profile task is still UNFINISHED.
                // Example: flag true and the task already FINISHED gives false, so no reload
                // happens at the end.
                if ("smartdrive://vipcenter/updateprofile" == task.action) {
                    isPendingProfileUpdate =
                            VipTask.Status.UNFINISHED.value == task.status && isPendingProfileUpdate
                }
                if ((canFinishWhenAppOpen || canFinishWhenInstallThirdApp || canFinishWhenUpdateProfile)) {
                    // Clearing the flag here avoids a second reload, because completeTask already
                    // calls triggerTasks on success.
                    isPendingProfileUpdate = false
                    completeTask(task)
                    return@lit
                }
            }
        }
        // Reached when a profile update was reported but no task was completed in the loop; the
        // list is then reloaded from the server.
        if (isPendingProfileUpdate) {
            isPendingProfileUpdate = false
            triggerTasks()
        }
    }

    fun exchangeReward(code: String) {
        val client = ApiClient.getInstance()
        client.exchangeVipReward(
                VipRewardsRequest.constructExchangeRewardRequest(code),
                object : AbstractApiEventListener<UserResponse<VipMessage>>() {

                    override fun b(vipRewardResponse: UserResponse<VipMessage>?) {
                        // A null response, or one whose success is false, counts as a failure. The
                        // server's message is shown when it is not blank; otherwise a generic
                        // invalid-code toast appears.
                        if (null != vipRewardResponse && vipRewardResponse.success) {
                            dismissDialogEvent.postValue(true)
                            val text = vipRewardResponse.result?.message
                            ToastUtil.showText(ContextUtils.getString(R.string.vip_successful_redemption), text)
                        } else {
                            if (vipRewardResponse?.message.isNullOrBlank()) {
                                ToastUtil.showToast(R.string.vip_exchange_invalid_reward_code)
                            } else {
                                ToastUtil.showText(vipRewardResponse?.message)
                            }
                        }
                    }

                    override fun onException(code: String?, reason: String?) {
                        ToastUtil.showToast(R.string.vip_exchange_failure)
                        LogUtil.apiError("VipCenterPresenter", "initReward", code, reason)
                    }
                })
    }

    fun triggerTasks() {
        val client = ApiClient.getInstance()
        client.triggerVipTasks(object : AbstractApiEventListener<UserResponse<String>>() {
            // The list is loaded only after b is called. An exception is only logged, and tasks
            // keeps its old value.
            override fun b(response: UserResponse<String>?) {
                loadTasks()
            }

            override fun onException(code: String?, reason: String?) {
                super.onException(code, reason)
                LogUtil.apiError("VipCenterPresenter", "triggerTasks", code, reason)
            }
        })
    }

    fun completeTask(task: VipTask) {
        VipTaskChecker.INSTANCE.updateTaskProcess(task, object : AbstractApiEventListener<VipTask>() {
            // The reload starts even when vipTask is null; only the result event is skipped in
            // that case.
            override fun b(vipTask: VipTask?) {
                triggerTasks()
                if (vipTask != null) {
                    taskResultEvent.postValue(vipTask)
                }
            }

            override fun onException(code: String?, reason: String?) {
                ToastUtil.showToast(R.string.vip_redemption_failed)
                LogUtil.apiError("VipCenterPresenter", "updateTaskProcess", code, reason)
            }
        })
    }

}
