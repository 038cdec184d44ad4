/*
 * Holds the main screen's state: account status, the notice to show, and the shapes for the home
 * page guide overlay. fetchLowPriorityTask runs the account check and then the folder cover
 * request. The account check publishes the frozen and new-user flags and decides whether to fetch
 * the notice. putGuideData gathers guide shapes into one shared map, which homePageGuideLiveData
 * exposes only when the user is not new. consumeNotice hides the current notice and records it as
 * read locally and remotely.
 */
package com.mivano.databox

import android.app.Application
import android.graphics.RectF
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.mivano.common.config.onbarding.GuideOnboardingHelper
import com.mivano.common.config.onbarding.GuideSetting
import com.mivano.common.config.onbarding.model.OnboardingReadRequest
import com.mivano.common.log.TraceUtil
import com.mivano.common.log.holmes.HolmesUtil
import com.mivano.databox.account.service.AccountRpc
import com.mivano.databox.account.user.getUserDeviceManger
import com.mivano.databox.client.RemoteRpc
import com.mivano.databox.crash.PanCrashMonitorImpl
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.filepages.document.manager.DocumentManager
import com.mivano.databox.guide.PorterDuffView
import com.mivano.databox.idl.model.member.UserNotice
import com.mivano.databox.library.util.dp2px
import kotlinx.coroutines.launch

class MainViewModel(application: Application) : AndroidViewModel(application) {

    val noticeLiveData = MutableLiveData<UserNotice>()
    val accountFrozenLiveData = MutableLiveData<Boolean>()
    /**
     * Keyed by guide id; a repeated id replaces its earlier shape.
     */
    private val guideLiveData = MutableLiveData<MutableMap<String, PorterDuffView.Shape?>>(mutableMapOf())
    /**
     * Stays null until the account status arrives; null is not true, so the guide map is exposed
     * until then.
     */
    val isNewUserLiveData = MutableLiveData<Boolean?>(null)

    // New users get no home page guide
    val homePageGuideLiveData = isNewUserLiveData.switchMap { isNewUser ->
        if (isNewUser == true) {
            // A fresh source each time the flag becomes true, so observers receive null instead of
            // the shapes.
            MutableLiveData(null)
        } else {
            guideLiveData
        }
    }

    fun putGuideData(id: String, rectF: RectF) {
        // Edits the same map instance the LiveData holds and then posts it back, so entries from
        // earlier calls are kept.
        val map = guideLiveData.value ?: mutableMapOf()
        val context = getApplication<Application>()
        // Unknown ids add nothing, but the map is still posted.
        when (id) {
            "guide_id_sign_in" -> {
                val radio = dp2px(context, 10f).toFloat()
                val hint = context.getString(R.string.guide_date_stamp_hint)
                map[id] = PorterDuffView.Shape.Rectangle(
                    id,
                    rectF,
                    radio,
                    "RIGHT",
                    hint
                )
            }
            "guide_id_photo_album" -> {
                val radio = dp2px(context, 10f).toFloat()
                val hint = context.getString(R.string.guide_photo_album_hint)
                map[id] = PorterDuffView.Shape.Rectangle(
                    id,
                    rectF,
                    radio,
                    "BOTTOM",
                    hint
                )
            }
            "guide_id_button_file" -> {
                val x = rectF.centerX()
                val y = rectF.centerY()
                // Half the rect height, centred on the rect; for example, top 100 and bottom 160
                // give a 30 px circle.
                val radio = (rectF.bottom - rectF.top) / 2
                val hint = context.getString(R.string.guide_button_file_hint)
                val hintRight = context.getString(R.string.guide_button_file_hint_second)
                map[id] = PorterDuffView.Shape.Circle(
                    id,
                    x,
                    y,
                    radio,
                    "TOP",
                    hint,
                    hintRight
                )
            }
        }
        // postValue allows calls from any thread; several posts made before delivery collapse into
        // one, which still holds every entry.
        guideLiveData.postValue(map)
    }

    fun fetchLowPriorityTask() {
        // Sequential: the folder cover request starts only after the account check finishes.
        viewModelScope.launch {
            checkUserAccountStatus()
            getFolderCoverConfig()
        }
    }

    suspend fun fetchNotice() {
        val result = RemoteRpc.userNotice()
        if (result.isSuccess) {
            result.getOrThrow().let {
                val content = it.content
                val id = it.id
                // Posts only when content is non-empty and the id is either absent or not yet
                // consumed locally.
                if (content.isNullOrEmpty().not() && (id.isNullOrEmpty() || GuideSetting.checkConsumeNotice(
                        id
                    ).not())
                ) {
                    noticeLiveData.postValue(it)
                }
            }
        }
        // Failures are only logged; the current notice is left as it is.
        result.exceptionOrNull()?.let {
            TraceUtil.error(TAG, "fetchNotice", it)
        }
    }

    /**
     * 检查账号权限
     */
    suspend fun checkUserAccountStatus() {
        val result = AccountRpc.getUserAccountStatus()
        if (result.isSuccess) {
            result.getOrThrow().let { status ->
                TraceUtil.trace(TAG, " userAccountStatus = ${status.driveAccountStatus}")
                val backupDriveId = status.backupDriveId
                val resourceDriveId = status.resourceDriveId
                // If either drive id is missing, the status is reported and sent down the
                // migration path instead of a plain status update.
                if (backupDriveId.isNullOrEmpty() || resourceDriveId.isNullOrEmpty()) {
                    HolmesUtil.reportException(
                        TAG, "driveId is null",
                        "checkUserAccountStatus,utdid=${getApplication<Application>().getUserDeviceManger().getUtdId()},userId=${status.userId},backupDriveId=${status.backupDriveId},resourceDriveId=${status.resourceDriveId}"
                    )
                    AccountModuleApi.instance.driveMigrate(status)
                } else {
                    AccountModuleApi.instance.updateAccountStatus(status)
                }
                PanCrashMonitorImpl.instance?.addNativeBasicInfo()
                // Any positive status counts as frozen; a null status counts as 0, meaning not
                // frozen.
                val accountFrozen = (status.driveAccountStatus ?: 0) > 0
                accountFrozenLiveData.postValue(accountFrozen)
                // A null isNew is treated as a user who is not new.
                fetchNotice(status.isNew == true)
            }
        }
        result.exceptionOrNull()?.let {
            TraceUtil.error(TAG, "checkUserAccountStatus", it)
        }
    }

    suspend fun fetchNotice(isNewUser: Boolean) {
        isNewUserLiveData.postValue(isNewUser)
        val showHomePageTipExposure = GuideSetting.isShowHomePageTip()
        // New user → fetch, and consume the tip if it was pending. Existing user with the tip
        // pending → nothing. Existing user with no tip pending → fetch.
        if (isNewUser || !showHomePageTipExposure) {
            fetchNotice()
            if (showHomePageTipExposure) {
                GuideSetting.consumeHomePageTip()
            }
        }
    }

    /**
     * 请求文件夹封面配置
     */
    suspend fun getFolderCoverConfig() {
        val manager = DocumentManager.getInstance()
        manager.getFolderCoverConfig()
    }

    fun consumeNotice(id: String?) {
        // Hides the notice at once, even when the id is empty and nothing gets recorded.
        noticeLiveData.postValue(null)
        viewModelScope.launch {
            if (id.isNullOrEmpty()) {
                return@launch
            }
            // The local record comes first, so fetchNotice filters this notice out even if the
            // remote read call fails.
            GuideSetting.consumeNotice(id)
            val request = OnboardingReadRequest(id)
            val result = GuideOnboardingHelper.onboardRead(request)
            if (result.isSuccess) {
                result.getOrThrow().also {
                    TraceUtil.info(TAG, "consumeNotice success")
                }
            }
            result.exceptionOrNull()?.let {
                TraceUtil.error(TAG, "consumeNotice", it)
            }
        }
    }

    companion object {
        const val TAG = "MainViewModel"
    }
}
