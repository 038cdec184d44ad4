/*
 * Tracks and settles member-center tasks. It sends task progress to DataCenter and decides, from a
 * task's status and action string, whether the task is still unfinished. For an unfinished task it
 * then checks a local condition (the backup setting, notification permission or a per-user share
 * flag) to tell whether the task can count as done. The share flag lives in the private
 * SharedPreferences file named by SHARED_PREFERENCES_NAME and is keyed by the current user id, so
 * doneSharaTask must run before checkShareDone or checkShareFileDone can return true for that
 * user. It also opens a task's URL, either through a view intent to another app or through the web
 * view module.
 */
package com.mivano.databox.welfare

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri

import androidx.core.app.NotificationManagerCompat

import com.alibaba.doraemon.utils.StringUtils
import com.mivano.common.constants.CommonConst
import com.mivano.common.exception.PanException
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.util.AppInfoUtil
import com.mivano.databox.account.verify.RpVerifyActivity
import com.mivano.databox.exchanger.core.ModuleApiFactory
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi
import com.mivano.databox.exchanger.moduleinterface.WebViewModuleApi
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.welfare.service.DataCenter
import com.mivano.databox.welfare.service.idl.model.AbsVipTask
import com.mivano.databox.welfare.service.idl.model.VipTask
import com.mivano.databox.welfare.service.idl.model.VipTaskRequest

/**
 * 会员中心的一些管理类
 * 用于管理某些状态
 */
object VipCenterManager {

    const val SHARED_PREFERENCES_NAME = "yunpan_vip.sp"

    /**
     * 当分享文件（用户设置中的分享文件）任务完成后，写入`true`，表示完成了任务
     *
     * @see doneSharaTask
     */
    const val VIP_CENTER_SHARE_TASK = "vip_center_share_task"

    /**
     * 提交任务进度
     *
     * @param task             任务
     * @param apiEventListener 回调
     * @see DataCenter.updateTaskProcess
     */
    fun updateTaskProcess(task: VipTask, apiEventListener: AbstractApiEventListener<VipTask>) {
        // Only a task whose code is exactly "sharefiletask" sends its code along; every other task
        // sends just its id and idempotent value.
        val request: VipTaskRequest = if ("sharefiletask" == task.code) {
            VipTaskRequest(
                task.id,
                task.idempotent,
                task.code
            )
        } else {
            VipTaskRequest(task.id, task.idempotent)
        }
        // Wraps the caller's listener so that received data passes through unchanged while errors
        // get one extra step first.
        DataCenter.updateTaskProcess(request, object : AbstractApiEventListener<VipTask?>() {
            override fun onDataReceived(data: VipTask?) {
                apiEventListener.onDataReceived(data)
            }

            override fun onException(code: String?, reason: String?, panException: PanException?) {
                // For code "300037" the verify screen opens in PASSIVENESS mode on the currently
                // active activity, if there is one. The error is still forwarded to the caller
                // afterward in every case.
                if ("300037" == code) {
                    val appContext: AppContext? = AppContext.getInstance()
                    val activity: Activity? = appContext?.currentActiveActivity
                    if (activity != null) {
                        RpVerifyActivity.launch(activity, RpVerifyActivity.Mode.PASSIVENESS)
                    }
                }
                apiEventListener.onException(code, reason, panException)
            }
        })
    }

    /**
     * 检查指定code任务是否没有完成
     *
     * @param action 检查目标actionKey
     * @return 该任务未完成返回`true`，否则返回`false`
     */
    fun checkTaskUnfinished(
        task: AbsVipTask?,
        action: String,
        actionIsContains: Boolean = false
    ): Boolean {
        // A null task, a task with a null or empty action, or an empty action to match all give
        // false.
        if (task == null || task.action.isNullOrEmpty() || action.isEmpty()) return false
        // A task matches when its status equals UNFINISHED and its action is equal to the given
        // one or, with actionIsContains set, contains it. For example, action "a/b?x" checked
        // against "a/b" matches only in contains mode.
        val result = task.status == VipTask.Status.UNFINISHED.value && ((task.action == action) ||
                (actionIsContains && task.action?.contains(action) == true))
        return result
    }

    /**
     * 检查备份设置相关的任务是否完成
     *
     * @param task 指定任务，检测该任务的状态
     * @return `true`表示该任务未完成但相关设置已开启。否则`false`
     * @see checkTaskUnfinished
     */
    fun checkTaskBackUpDone(
        context: Context,
        task: AbsVipTask?
    ): Boolean {
        // If MainModuleApi is not available, the run block is skipped and the result is false even
        // for an unfinished task.
        if (checkTaskUnfinished(task, "smartdrive://vipcenter/albumbackuptask")) {
            ModuleApiFactory.get(MainModuleApi::class.java)?.run {
                return isBackUpSettingAllowAutoBackup(context)
            }
            return false
        }
        return false
    }

    /**
     * 检查通知打开的任务是否完成
     *
     * @param task 指定任务，检测该任务的状态
     * @return `true`表示该任务未完成但通知已开启。否则`false`
     * @see checkTaskUnfinished
     */
    fun checkTaskNotificationsDone(
        context: Context,
        task: AbsVipTask?
    ): Boolean {
        // Either of two action strings counts as the notification task; only then is the system
        // notification setting read.
        if (checkTaskUnfinished(
                task,
                "smartdrive://vipcenter/opennotificationtask"
            ) || checkTaskUnfinished(
                task,
                "smartdrive://system/requestnotificationpermission"
            )
        ) {
            val notificationManagerCompat: NotificationManagerCompat =
                NotificationManagerCompat.from(context)
            return notificationManagerCompat.areNotificationsEnabled()
        }
        return false
    }

    /**
     * 检测分享文件的任务是否完成
     *
     * @param task 指定任务，检测该任务的状态
     * @return [checkTaskUnfinished]为`true`，并且[checkShareDone]为`true`则返回`true`，表示完成
     * @see checkShareDone doneSharaTask
     */
    fun checkShareFileDone(task: AbsVipTask?): Boolean {
        // Uses exact action matching only, and the local flag must already have been set by
        // doneSharaTask.
        return checkTaskUnfinished(task, "smartdrive://vipcenter/sharefiletask") && checkShareDone()
    }

    /**
     * 分享文件（用户设置中的分享文件）任务完成
     */
    @JvmStatic
    fun doneSharaTask() {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putBoolean(getUserKey(VIP_CENTER_SHARE_TASK), true)
        editor.apply()
    }

    /**
     * 是否完成了分享文件的任务（分享文件到其他应用）
     *
     * @return 文件是否已分享给其他app
     */
    @JvmStatic
    fun checkShareDone(): Boolean {
        return prefs.getBoolean(getUserKey(VIP_CENTER_SHARE_TASK), false)
    }

    /**
     * 打开第三方app
     *
     */
    fun openOtherApp(context: Context, vipTask: AbsVipTask): Boolean {
        // A null or empty url shows an error toast and returns false without building an intent.
        if (vipTask.url.isNullOrEmpty()) {
            CustomToast.showToast(context.getString(R.string.vip_open_app_error))
            return false
        }
        // Any exception from parsing the URI or starting the activity, such as no app handling the
        // URI, is caught, shown as a toast naming the app and returned as false.
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(vipTask.url))
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            var appName: String? = vipTask.appName
            // Falls back to a generic app label when the task has no app name.
            appName = appName ?: context.getString(R.string.vip_target_application)
            CustomToast.showToast(
                String.format(
                    context.getString(R.string.vip_open_app_failure),
                    appName
                )
            )
            false
        }
    }

    /**
     * Looked up on every access rather than cached, so each read and write goes through
     * AppContext.
     */
    val prefs: SharedPreferences
        get() = AppContext.get().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getUserKey(key: String): String {
        // Joins the user id, "_" and the key, so the same key stored for different users lands in
        // separate entries.
        return StringUtils.getAppendString(AppInfoUtil.getUserId(), "_", key)
    }

    /**
     * 当前模块是否开启。是则返回true, 否则返回false
     */
    fun getVipCenterModuleEnable(): Boolean {
        return CommonConst.checkAppDegraded()
    }

    /**
     * 打开任务链接
     */
    fun openVipTaskWebLink(context: Context, vipTask: VipTask) {
        // 校验App是否过期
        if (getVipCenterModuleEnable()) {
            // The web module instance may be null, in which case nothing opens and no toast is
            // shown.
            WebViewModuleApi.getInstance()?.bridgeWebLaunchUrl(context, vipTask.url)
        } else {
            CustomToast.showToast(R.string.vip_open_link_version_error)
        }
    }
}
