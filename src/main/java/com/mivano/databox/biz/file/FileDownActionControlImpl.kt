/*
 * Downloads a bound FileObject, or opens it in an external app, from inside a Fragment.
 * bindDocument stores the file and looks for an existing local copy in a coroutine, saving the
 * result in mLocalCounterpart. Each action method first asks for storage permission and then calls
 * an overridable hook. The external-app hook runs downloadFileWithTips: it reports success at once
 * when a local copy is known, or it registers a TaskManager listener and starts the download,
 * possibly behind a non-Wi-Fi warning dialog. On completion the listener stores the downloaded
 * file and calls the success callback, which opens that file.
 */
package com.mivano.databox.biz.file

import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mivano.common.UserSharedPreferences
import com.mivano.common.log.TraceUtil
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.util.ExternalFileUtil
import com.mivano.common.util.SizeUtil
import com.mivano.common.util.network.NetworkUtil
import com.mivano.databox.R
import com.mivano.databox.downloadcache.impl1.ADriveDownloadInspector
import com.mivano.databox.exchanger.moduleinterface.download.FileDownActionControl
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.pantransfer.TaskManager
import com.mivano.pantransfer.getDownloadLocalFile
import com.mivano.pantransfer.listener.SingleTaskListener
import com.mivano.pantransfer.task.TaskInfo
import com.mivano.pantransfer.task.enums.TaskStateEnum
import java.io.File
import kotlinx.coroutines.launch

open class FileDownActionControlImpl : Fragment(), FileDownActionControl {

    companion object {

        const val TAG = "FileDownActionControl"

        const val RESULT_TAG = "result_tag"

        const val SP_KEY_LAST_TIME_ACCEPT_WWAN_DOWNLOAD = "SP_KEY_LAST_TIME_ACCEPT_WWAN_DOWNLOAD"

        /**
         * 对话框最小間隔1天
         */
        const val ALERT_DIALOG_MINIMUM_INTERVAL = 24 * 60 * 60 * 1000

    }

    /**
     * Serves as the context for strings and the dialog and as the activity passed to the external
     * opener. It is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var hostActivity: FragmentActivity

    /**
     * Assigned by bindDocument; while it is null, a granted permission leads to no action.
     */
    var fileObject: FileObject? = null

    /**
     * When non-null, downloadFileWithTips skips the network and reports success directly. It is
     * set from the inspector result or from a completed task.
     */
    var mLocalCounterpart: File? = null

    /**
     * Holds only the most recently registered listener, which the dialog's negative and cancel
     * handlers unregister.
     */
    private var pendingDownloadListener: SingleTaskListener? = null

    // region - Download ui -

    override fun bindDocument(lifecycleOwner: LifecycleOwner,
                              fileObject: FileObject,
                              downloadCallback: ((Boolean) -> Unit)?) {
        this.fileObject = fileObject
        // Cleared before the check starts, so a local copy found for a previously bound file is
        // not used for this one.
        mLocalCounterpart = null
        // mLocalCounterpart stays null until this check finishes. Actions taken before then
        // can start a download even if the file is already on disk.
        lifecycleOwner.lifecycleScope.launch {
            // Runs inside the owner's lifecycleScope, so if the owner is destroyed first the
            // coroutine is cancelled and downloadCallback is never invoked.
            val localFile = ADriveDownloadInspector.checkLocalFile(fileObject, true)
            // A returned file that no longer exists on disk is treated like no file, and the
            // callback gets false.
            if (localFile != null && localFile.exists()) {
                mLocalCounterpart = localFile
                downloadCallback?.invoke(true)
            } else {
                mLocalCounterpart = null
                downloadCallback?.invoke(false)
            }
        }
    }

    override fun actionDownload() {
        // Only PERMISSION_GRANTED continues; any other result ends silently.
        PermissionRequestHelper.requestStoragePermission(context) { requestCode, permissions, grantResult ->
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                // fileObject is read when the permission result arrives, so a bindDocument call
                // made in the meantime changes which file is used.
                fileObject?.let {
                    onDownload(it)
                }
            }
        }
    }

    override fun actionOpenFileByExternalApp() {
        PermissionRequestHelper.requestStoragePermission(
            context,
            PermissionRequestHelper.FromScene.EXTERNALAPP
        ) { requestCode, permissions, grantResult ->
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                fileObject?.let {
                    onOpenFileByExternalApp(it)
                }
            }
        }
    }

    /**
     * The default download path adds no listener and no network dialog; subclasses can override
     * it.
     */
    open fun onDownload(fileObject: FileObject) {
        TaskManager.downloadWithDefaultToast(fileObject)
    }

    /**
     * No successTips are passed, so a successful open shows no toast; failures show the
     * download-failed text.
     */
    open fun onOpenFileByExternalApp(fileObject: FileObject) {
        downloadFileWithTips(
            fileObject,
            object : TaskCommonListener<String> {
                override fun onSuccess(taskId: String?) {
                    // Reads mLocalCounterpart at the moment of success; if it is still null,
                    // nothing is opened.
                    mLocalCounterpart?.let {
                        ExternalFileUtil.openFileByExternalApp(hostActivity, it, fileObject.mimeType)
                    }
                }

                // Failure feedback comes only from the errorTips toast shown before this is
                // called.
                override fun onFail(code: String, reason: String) {
                }
            },
            hostActivity.getString(R.string.file_open_by_external_apps_state_running),
            hostActivity.getString(R.string.file_download_state_fail),
            isToBeOpenedByExternalApp = true
        )
    }

    private fun downloadFileWithTips(
        fileObject: FileObject,
        callback: TaskCommonListener<String>,
        runningTips: String? = null,
        errorTips: String? = null,
        successTips: String? = null,
        isToBeOpenedByExternalApp: Boolean = false
    ) {
        val context = hostActivity
        val fileId = fileObject.fileId
        // 本地存在
        if (mLocalCounterpart != null) {
            // A known local copy needs no listener, network check or dialog, and fileId is
            // reported as the task id.
            updateDownloadSuccessStatus(fileId, successTips, callback)
            return
        }
        val singleTaskListener = object : SingleTaskListener() {
            override fun onStateChanged(taskInfo: TaskInfo, taskStateEnum: TaskStateEnum?, code: String?, reason: String?) {
                if (taskStateEnum == null) {
                    return
                }
                when (taskStateEnum) {
                    TaskStateEnum.COMPLETED -> {
                        TraceUtil.trace(TAG, "onStateChanged COMPLETED")
                        // The listener removes itself only on COMPLETED and FAILED; on PAUSED it
                        // stays registered, so a resumed task still reports here.
                        TaskManager.removeDownloadListener(fileId, this)
                        // Must be assigned before updateDownloadSuccessStatus, because that method
                        // and the callback's onSuccess both read it.
                        mLocalCounterpart = taskInfo.getDownloadLocalFile()
                        updateDownloadSuccessStatus(fileId, successTips, callback)
                    }
                    TaskStateEnum.PAUSED -> {
                        TraceUtil.trace(TAG, "onStateChanged PAUSED")
                        // Pausing only queries and logs task info; the callback is not invoked.
                        updateDownloadPausedStatus(fileId)
                    }
                    TaskStateEnum.FAILED -> {
                        TraceUtil.error(TAG, "onStateChanged FAILED", code, reason)
                        TaskManager.removeDownloadListener(fileId, this)
                        updateDownloadFailedStatus(fileId, code, reason, errorTips, callback)
                    }
                    else -> {
                        TraceUtil.trace(TAG, "onStateChanged else")
                    }
                }
            }

            override fun onProgressChanged(taskInfo: TaskInfo, downloadSize: Long, totalSize: Long, progress: Int) {
                // do nothing
            }
        }
        // Registered under fileId before the download is requested.
        TaskManager.addDownloadListener(fileId, singleTaskListener)
        pendingDownloadListener = singleTaskListener

        tryDownloadFileWithTips(fileObject, context, runningTips, isToBeOpenedByExternalApp)
    }

    private fun updateDownloadSuccessStatus(
        fileId: String,
        successTips: String?,
        callback: TaskCommonListener<String>?
    ) {
        // The task id sent to the callback depends on whether a local file is known. For example,
        // if getDownloadLocalFile returns null on COMPLETED, the callback gets onSuccess(null).
        if (mLocalCounterpart != null) {
            handleDownloadFileSuccessState(fileId, successTips, callback)
        } else {
            handleDownloadFileSuccessState(null, successTips, callback)
        }
    }

    private fun updateDownloadPausedStatus(fileId: String) {
        val cb = object : TaskManager.TaskInfoListener<TaskInfo> {
            override fun onSuccess(taskInfo: TaskInfo?) {
                if (taskInfo == null) {
                    TraceUtil.trace(TAG, "downloadFile PAUSED getDownloadInfoById return for null taskInfo")
                }
            }

            override fun onFail(code: String, reason: String) {
                TraceUtil.error(TAG, "downloadFile PAUSED getDownloadInfoByFileId", code, reason)
            }
        }
        // The lookup result is only logged; a null taskInfo is traced and nothing else happens.
        TaskManager.getDownloadInfoByFileId(fileId, cb)
    }

    private fun updateDownloadFailedStatus(
        fileId: String,
        code: String?, reason: String?,
        errorTips: String?, callback: TaskCommonListener<String>?
    ) {
        // fileId is accepted but not used by this method.
        handleDownloadFileFailState(code, reason, errorTips, callback)
    }

    private fun tryDownloadFileWithTips(
        fileObject: FileObject,
        context: Context,
        runningTips: String?,
        isToBeOpenedByExternalApp: Boolean = false
    ) {
        // The dialog is considered only when off Wi-Fi and when SizeUtil reports a big file; on
        // Wi-Fi the download always starts directly.
        var isShowAlertDialog = !NetworkUtil.isWifi() && SizeUtil.isBigFile(fileObject.size)

        // Opening with another app only warns again once the interval since the last acceptance has passed
        if (isToBeOpenedByExternalApp) {
            // Worked example: if acceptance was never stored, the default is 0, so the elapsed
            // time exceeds 86,400,000 ms and the dialog shows. If acceptance was stored 2 hours
            // ago, the elapsed 7,200,000 ms is below the limit, so the dialog is skipped.
            isShowAlertDialog = isShowAlertDialog && UserSharedPreferences.getUserSp().let {
                (System.currentTimeMillis() - it.getLong(SP_KEY_LAST_TIME_ACCEPT_WWAN_DOWNLOAD, 0) > ALERT_DIALOG_MINIMUM_INTERVAL)
            }
        }

        // The message is built even when no dialog is shown; only the external-app text includes
        // the formatted file size.
        val tips = if (isToBeOpenedByExternalApp) {
            val formatSize: String = SizeUtil.getFormatSize(fileObject.size)
            hostActivity.getString(R.string.network_non_wifi_alert_tips_open_by_other_app, formatSize)
        } else {
            hostActivity.getString(R.string.network_non_wifi_alert_tips_download)
        }

        if (isShowAlertDialog) {
            val alertDialog = AlertDialog.Builder(context)
                .setTitle(R.string.network_non_wifi_alert_title)
                .setMessage(tips)
                .setPositiveButton(R.string.network_non_wifi_alert_positive_action_download) { _, _ ->
                    if (isToBeOpenedByExternalApp) {
                        // The acceptance time is written only on the external-app path; this
                        // timestamp is what the interval check above reads.
                        UserSharedPreferences.getUserSp().edit()
                            .putLong(SP_KEY_LAST_TIME_ACCEPT_WWAN_DOWNLOAD, System.currentTimeMillis()).apply()
                    }

                    if (!runningTips.isNullOrBlank()) {
                        CustomToast.showToast(runningTips)
                    }
                    // The download starts only from the positive button. Declining dismisses the
                    // dialog and drops the pending listener, so the callback receives neither
                    // success nor failure.
                    TaskManager.download(fileObject)
                }
                .setNegativeButton(R.string.network_non_wifi_alert_negative_action_download) { dialog, _ ->
                    pendingDownloadListener?.let { TaskManager.removeDownloadListener(fileObject.fileId, it) }
                    pendingDownloadListener = null
                    dialog.dismiss()
                }
                .setOnCancelListener {
                    // Back-press or an outside touch cancels without pressing a button, so the
                    // same listener cleanup as the negative button is repeated here.
                    pendingDownloadListener?.let { TaskManager.removeDownloadListener(fileObject.fileId, it) }
                    pendingDownloadListener = null
                }
                .create()
            alertDialog.show()
        } else {
            if (!runningTips.isNullOrBlank()) {
                CustomToast.showToast(runningTips)
            }
            TaskManager.download(fileObject)
        }
    }

    private fun handleDownloadFileFailState(code: String?, reason: String?, errorTips: String?,
                                            callback: TaskCommonListener<String>?) {
        // Null or whitespace-only error tips show no toast.
        if (!errorTips.isNullOrBlank()) {
            CustomToast.showToast(errorTips)
        }
        // code and reason are passed on exactly as the task reported them, which may be null.
        callback?.onFail(code, reason)
    }

    private fun handleDownloadFileSuccessState(taskId: String?, successTips: String?, callback: TaskCommonListener<String>?) {
        // Only null or empty success tips are skipped, so text made only of whitespace would still
        // be shown.
        if (!successTips.isNullOrEmpty()) {
            CustomToast.showToast(successTips)
        }
        callback?.onSuccess(taskId)
    }

    // endregion
}
