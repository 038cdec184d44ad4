/*
 * Drives a VIP rewards screen: it fetches the user's tasks through DataCenter, groups them by
 * status into one sectioned list with headers, and exposes the results, exchange outcomes, updated
 * tasks and error actions as LiveData. Loading runs initData, which calls triggerTasks, then
 * initTask, then vipTaskToModels, which posts taskListLiveData. checkTaskUpdateProcess scans the
 * posted list and reports finished steps through updateTaskProcess, which reloads through
 * initData. The flag isOpenUpdateProfile is shared with the caller and decides whether a plain
 * reload is still needed. Separately, initOnboardingList builds a local notification-permission
 * banner when no server banner matches and notifications are off.
 */
package com.mivano.databox.welfare

import android.app.Application
import android.content.Context

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.config.onbarding.GuideOnboardingHelper
import com.mivano.common.config.onbarding.model.OnboardingRequest
import com.mivano.common.config.onbarding.model.OnboardingResponse
import com.mivano.common.exception.PanException
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.databox.idl.model.UserResponse
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.welfare.service.DataCenter
import com.mivano.databox.welfare.service.idl.model.VipMessage
import com.mivano.databox.welfare.service.idl.model.VipRewardsRequest
import com.mivano.databox.welfare.service.idl.model.VipTask

import kotlinx.coroutines.launch

class VipCenterViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * 是否需要更新任务和列表数据
     */
    var isOpenUpdateProfile = false

    /**
     * A null value means no permission banner should be shown.
     */
    val onboardingList = MutableLiveData<OnboardingResponse?>()

    var isFirstLoading = true

    /**
     * Starts as an empty list, and only non-null lists are ever posted, so the non-null assertion
     * in checkTaskUpdateProcess holds even before the first load.
     */
    val taskListLiveData: MutableLiveData<List<VipTaskModel>> = MutableLiveData(mutableListOf())
    val exchangeLiveData = MutableLiveData<Boolean>()
    val updateTaskLiveData = MutableLiveData<VipTask>()
    val errorActionViewModel = MutableLiveData<PanException>()

    // 清空错误操作
    fun cleanErrorAction() {
        // Posts null asynchronously, so observers receive null as the cleared state.
        errorActionViewModel.postValue(null)
    }

    /**
     * Must run after a list has been posted, since it only inspects the tasks already held in
     * taskListLiveData.
     */
    fun checkTaskUpdateProcess(context: Context) {
        taskListLiveData.value!!.forEach {
            // The list mixes TaskHeader rows with tasks, and only task rows are checked.
            if (it is VipTask) {
                val checkNotification = VipCenterManager.checkTaskNotificationsDone(context, it)
                val checkBackUp = VipCenterManager.checkTaskBackUpDone(context, it)
                val checkShare = VipCenterManager.checkShareFileDone(it)
                // The flag stays true only if it was already true and the update-profile task is
                // still unfinished. For example, true with status UNFINISHED stays true, while
                // true with status FINISHED becomes false.
                if (it.action == "smartdrive://vipcenter/updateprofile") {
                    isOpenUpdateProfile =
                        (VipTask.Status.UNFINISHED.value == it.status) && isOpenUpdateProfile
                }
                // Each task that passes any of the three checks triggers its own report. The flag
                // is cleared because updateTaskProcess already reloads through initData, so this
                // avoids a second reload below.
                if (checkNotification || checkBackUp || checkShare) {
                    isOpenUpdateProfile = false
                    updateTaskProcess(it)
                }
            }
        }
        // Reloads only when no task was reported and the update-profile task is still unfinished.
        if (isOpenUpdateProfile) {
            isOpenUpdateProfile = false
            initData()
        }
    }

    fun initData() {
        // The triggerTasks payload is ignored, and initTask runs only on success. On an exception
        // the list is not refreshed.
        DataCenter.triggerTasks(object : AbstractApiEventListener<UserResponse<String>>() {
            override fun onDataReceived(userResponse: UserResponse<String>?) {
                // 此结果不重要，直接初始化任务result信息
                initTask()
            }

            override fun onException(code: String?, reason: String?) {
                super.onException(code, reason)
                TraceUtil.error("VipCenterPresenter", "triggerTasks", code, reason)
            }
        })
    }

    fun initOnboardingList() {
        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val context = getApplication<Application>()
            val request = OnboardingRequest()
            request.anchor = "gift_list_top_banner"
            // A failed result from getOrNull counts as no matching banner.
            val onboardingResponse = GuideOnboardingHelper.getOnboardingList(request)
//            有匹配的引导条或已允许通知权限时, 不显示权限条
            val banner =
                onboardingResponse.getOrNull()?.firstOrNull { it.anchor == "gift_list_top_banner" }
            // Hides the custom banner when the server already supplies one for this anchor, or
            // when notifications are already enabled.
            if (banner != null || NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                onboardingList.postValue(null)
            } else {
//                没有匹配的引导条且没有通知权限时, 自定义生成权限条
                val onboardingMain = OnboardingResponse()
                // These fixed id and code values mark the banner as built locally, not returned by
                // the server.
                onboardingMain.id = "custom_notify"
                onboardingMain.code = "notify"
                onboardingMain.anchor = "gift_list_top_banner"

                onboardingMain.content = OnboardingResponse.ContentBean()
                // Tapping the button follows this deep link, which requests the notification
                // permission.
                onboardingMain.content?.buttonAction = "smartdrive://system/requestnotificationpermission"
                onboardingMain.content?.type = "banner-medium"
                onboardingMain.content?.title = context.getString(R.string.welfare_permission_title)
                onboardingMain.content?.subTitle = context.getString(R.string.welfare_permission_message)
                onboardingMain.content?.buttonText = context.getString(R.string.welfare_permission_action)
                onboardingMain.content?.buttonBackgroundColor = "#637DFF"
                onboardingMain.content?.buttonTextColor = "#FFFFFF"
                onboardingMain.content?.titleTextColor = "#25262B"
                onboardingMain.content?.subTitleTextColor = "#25262BB8"
                onboardingMain.content?.backgroundColor = "#FFFFFF"

                onboardingList.postValue(onboardingMain)
            }
        }
    }

    fun updateTaskProcess(task: VipTask) {
        VipCenterManager.updateTaskProcess(task, object : AbstractApiEventListener<VipTask>() {
            // On success the whole list is reloaded before the returned task is posted, and a null
            // task is not posted.
            override fun onDataReceived(redeemTask: VipTask?) {
                initData()
                if (redeemTask != null) {
                    updateTaskLiveData.postValue(redeemTask)
                }
            }

            override fun onException(code: String?, reason: String?, exception: PanException?) {
                // The exception goes to errorActionViewModel only when displayMessage, buttonTitle
                // and buttonAction are all present. Otherwise a toast shows the reason, or a
                // fallback string when the reason is null or empty.
                if (exception?.displayMessage == null || exception.buttonTitle == null || exception.buttonAction == null) {
                    if (reason.isNullOrEmpty()) {
                        CustomToast.showToast(R.string.vip_redemption_failed)
                    } else {
                        CustomToast.showToast(reason)
                    }
                } else {
                    errorActionViewModel.postValue(exception)
                }
                TraceUtil.error("VipCenterPresenter", "updateTaskProcess", code, reason)
            }
        })
    }

    fun initTask() {
        DataCenter.taskList(object : AbstractApiEventListener<UserResponse<List<VipTask>>>() {
            override fun onDataReceived(vipRewardResponse: UserResponse<List<VipTask>>) {
                // A null result becomes a null list, and vipTaskToModels turns that into an empty
                // list.
                vipTaskToModels(vipRewardResponse.result?.toMutableList())
            }

            override fun onException(code: String?, reason: String?) {
                super.onException(code, reason)
                CustomToast.showToast(R.string.loading_failed)
                TraceUtil.error("VipCenterPresenter", "initTask", code, reason)
            }
        })
    }

    /**
     * Section order is unfinished, finished, other statuses, then END. For example, statuses
     * [FINISHED, UNFINISHED, END, FINISHED] give [TaskHeader("",1,true), U,
     * TaskHeader(vip_be_redeemed,2), F, F, TaskHeader(vip_expired,1), E].
     */
    fun vipTaskToModels(vipTaskList: MutableList<VipTask>?) {
        if (vipTaskList.isNullOrEmpty()) {
            taskListLiveData.postValue(mutableListOf())
        } else {
            val items = mutableListOf<VipTaskModel>()
            // 按状态分组
            val mustRedeemTaskList: MutableList<VipTask> = mutableListOf()
            val mustUsedTaskList: MutableList<VipTask> = mutableListOf()
            val usedTaskList: MutableList<VipTask> = mutableListOf()
            val expiredTaskList: MutableList<VipTask> = mutableListOf()
            vipTaskList.forEach {
                if (it.status == VipTask.Status.UNFINISHED.value) {
                    mustRedeemTaskList.add(it)
                } else if (it.status == VipTask.Status.FINISHED.value) {
                    mustUsedTaskList.add(it)
                } else if (it.status == VipTask.Status.END.value) { // 已过期
                    expiredTaskList.add(it)
                } else {
                    // Every status not matched above lands here, including unknown ones.
                    usedTaskList.add(it)
                }
            }
            if (mustRedeemTaskList.isNotEmpty()) {
                // Only the first section's header has an empty title and passes true as its third
                // argument.
                items.add(TaskHeader("", mustRedeemTaskList.size, true))
                items.addAll(mustRedeemTaskList)
            }
            if (mustUsedTaskList.isNotEmpty()) {
                items.add(TaskHeader(ContextUtils.getString(R.string.vip_be_redeemed), mustUsedTaskList.size))
                items.addAll(mustUsedTaskList)
            }
            if (usedTaskList.isNotEmpty()) {
                items.add(TaskHeader(ContextUtils.getString(R.string.vip_used), usedTaskList.size))
                items.addAll(usedTaskList)
            }
            if (expiredTaskList.isNotEmpty()) {
                items.add(TaskHeader(ContextUtils.getString(R.string.vip_expired), expiredTaskList.size))
                items.addAll(expiredTaskList)
            }
            // postValue lets this run from API callback threads, and observers see only the latest
            // value.
            taskListLiveData.postValue(items)
        }
    }

    fun exchangeReward(code: String) {
        val request = VipRewardsRequest.constructExchangeRewardRequest(code)
        DataCenter.exchangeReward(request, object: AbstractApiEventListener<UserResponse<VipMessage>>(){
            override fun onDataReceived(vipRewardResponse: UserResponse<VipMessage>?) {
                // success must be exactly true, so a null flag counts as failure.
                if (vipRewardResponse != null && vipRewardResponse.success == true) {
                    exchangeLiveData.postValue(true)
                    CustomToast.showToast(ContextUtils.getString(R.string.vip_successful_redemption), vipRewardResponse.result?.message)
                } else {
                    // Routes failures into this listener's own onException, so they share its
                    // toast and log.
                    onException(
                        vipRewardResponse?.errorCode,
                        vipRewardResponse?.message
                    )
                }
            }

            override fun onException(code: String?, reason: String?) {
                // A blank or missing reason shows the invalid-code message.
                if (reason.isNullOrBlank()) {
                    CustomToast.showToast(R.string.vip_exchange_invalid_reward_code)
                } else {
                    CustomToast.showToast(reason)
                }
                TraceUtil.error("VipCenterViewModel", "initReward", code, reason)
            }
        })
    }
}
