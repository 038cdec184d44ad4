/*
 * Runs an in-app update check for one Activity. `start` asks UpdateRpc for the latest version on
 * the given scope, and `checkVersion` compares it with the installed version to choose between an
 * update dialog, doing nothing, or opening the app market page. From that dialog, the user either
 * opens the returned url or opens the market page, and `checkVersionMtl4` runs as a second check
 * when the market page cannot be opened. Accepting its AlertDialog asks for storage and then
 * install permission, and downloads the APK on a worker thread. Progress feeds a dialog and a
 * notification, and the installer starts once the MD5 matches. The `scene` field set by `start`
 * and the `mForceUpdate` flag set during the second check are shared state that later dialog and
 * permission callbacks read.
 */
package com.mivano.databox.versionupdate

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.doraemon.utils.StringUtils
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.exception.PanException
import com.mivano.common.log.ExceptionUtil
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.AbstractApiEventListener
import com.mivano.common.network.ApiEventListener
import com.mivano.common.network.http.HttpUtil
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.AppInfoUtil
import com.mivano.common.util.CommonUtils
import com.mivano.common.util.DoraemonHelper
import com.mivano.common.util.IntentUtil
import com.mivano.common.util.MD5Util
import com.mivano.common.util.ProcessUtil
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.isActivityActive
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.versionupdate.mtop.getupdate.GetUpdateResponse
import com.mivano.databox.versionupdate.mtop.getupdate.GetUpdateResponseData
import com.mivano.databox.versionupdate.service.UpdateRpc
import com.mivano.databox.versionupdate.service.idl.AppVersionUpdate
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call

/**
 * One instance carries state through the whole flow: `mActivity` hosts every dialog and intent,
 * and `scope` runs the version RPC and the delayed home-scene dialog.
 */
class Updater(val mActivity: Activity, val scope: CoroutineScope) {

    /**
     * Set only by `checkVersionMtl4` from the remind strategy; it decides the button set, whether
     * dialogs can be cancelled, and whether refusing a permission or cancelling the download kills
     * the process.
     */
    var mForceUpdate: Boolean = false
    /**
     * Both views are assigned in `showDownloadProgressDialog`, so `onDownloadProgressChanged`
     * skips UI updates until that dialog exists.
     */
    var mTvContent: TextView? = null
    var mProgressBar: ProgressBar? = null
    var mProgressDialog: AlertDialog? = null
    /**
     * Read as a manual-check flag: when true, skipped versions are offered again, the remind
     * strategy gets it as input, and RPC failures are toasted; it starts false.
     */
    var needShowHint = false
    /**
     * Captured when the transfer begins so the progress dialog's cancel button can abort the
     * request.
     */
    var downloadCall: Call? = null
    /**
     * Compared against the companion constants; a null or empty scene matches none of them, which
     * turns off both scene-specific branches.
     */
    var scene: String? = null

    /**
     *  检查更新
     */
    fun start(scene: String? = "") {
        // Stored before the coroutine starts because `checkVersion`, `launchAppStore` and
        // `showUpdateAppVersion` read it later, from other call paths.
        this.scene = scene
        scope.launch {
            val runtime = AppInfoUtil.getAppVersion()
            // On success the payload, which may be null, goes to `checkVersion`; on failure the
            // error is logged and the market page opens, but only in the check scene.
            UpdateRpc.getLatestVersion(runtime).run {
                if (isSuccess) getOrNull().apply {
                    checkVersion(this)
                }
                exceptionOrNull()?.let {
                    TraceUtil.error(TAG, "[update]start checkVersion", it)
                    if (Companion.VERSION_SCENE_CHECK == scene) {
                        launchAppStore()
                    }
                }
            }
        }

    }


    fun checkVersion(appVersionUpdate: AppVersionUpdate?) {
        TraceUtil.trace("[Updater] start checkVersion")
        try {
            val oldVersion = AppInfoUtil.getAppVersion()
            val newVersion = appVersionUpdate?.version
            // Missing data on either side gives no dialog; only a user-initiated check in the
            // check scene falls back to the market page.
            if (appVersionUpdate == null || oldVersion.isNullOrEmpty() || newVersion.isNullOrEmpty()
            ) {
                //存在不满足更新条件的情况 这里就启动商城吧
                if (Companion.VERSION_SCENE_CHECK == scene) {
                    launchAppStore()
                }
                return
            }
            // Only a result of exactly -1 counts as outdated; any other value, including equal
            // versions, goes to `launchAppStore`, which does nothing outside the check scene.
            if (AppInfoUtil.compareVersion(
                    oldVersion,
                    newVersion
                ) == -1 /*较旧的版本在oldVersion中 较新的版本在newVersion中*/
            ) {
                //是否为首页场景
                if (Companion.VERSION_SCENE_HOME == scene) {
                    //是否强制更新
                    if (appVersionUpdate.isForceUpdate == true) {//强制更新
                        // In the home scene a forced update skips the autoPopup switch and the
                        // remind counter, and its empty callback writes no count.
                        showUpdateAppVersion(
                            mActivity,
                            appVersionUpdate
                        ) {}
                        return
                    }

                    //是否自动弹窗
                    if (appVersionUpdate.autoPopupEnabled != true) {
                        return
                    }
                    // The stored record is a pair of version and count; a null record means
                    // nothing has been stored, and the count then defaults to 0.
                    var versionUpdateDialog =
                        UpdateUtil.readRemindNumber()//读取用户当次确认稍后提醒的次数
                    val remindNumber = versionUpdateDialog?.second ?: 0//获取确认提醒的次数
                    // The popup is suppressed when the stored record names this same version with
                    // a count of at least 1. Example: with no record, the dialog shows and the
                    // callback stores (3.3.0, 1), so the next home check returns here. With a
                    // record of (3.2.0, 1), the dialog shows and stores (3.3.0, 2), because the
                    // count is carried over from the older record.
                    if (versionUpdateDialog != null && versionUpdateDialog.first == newVersion && (versionUpdateDialog.first != newVersion || remindNumber >= 1)) {
                        return
                    }
                    // The count is written from the callback, so it changes only when the dialog
                    // really appears, which in this scene is after the 10 second delay.
                    showUpdateAppVersion(mActivity, appVersionUpdate) {
                        UpdateUtil.writeRemindNumber(newVersion, remindNumber + 1)
                    }
                } else {//非首页场景直接显示更新提示
                    showUpdateAppVersion(mActivity, appVersionUpdate) {}
                }

            } else {//不需要执行更新的逻辑就启动商城，跳到当前应用的商城详情页
                launchAppStore()
            }
        } catch (e: Exception) {
            // Any exception is logged and swallowed here, so unlike the null-data branch the
            // market page is not opened.
            TraceUtil.error("[update]checkVersion Updater error", "checkVersion", e)
        }
    }

    /**
     * Callers can invoke this unconditionally: it acts only in the check scene and only while the
     * Activity is still active.
     */
    fun launchAppStore() {
        if (Companion.VERSION_SCENE_CHECK == scene) {
            if (isActivityActive(mActivity)) {
                IntentUtil.launchYunPanInAppMarketDetail(mActivity)
            }
        }
    }

    /**
     * 显示更新提示框方法
     */
    fun showUpdateAppVersion(
        context: Context,
        versionInfo: AppVersionUpdate?,
        callback: () -> Unit
    ) {
        // A null info returns without showing anything and without running `callback`.
        versionInfo ?: return
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_update_version, null, false)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvVersion = view.findViewById<TextView>(R.id.tvVersion)
        val tvContent = view.findViewById<TextView>(R.id.tvContent)
        val btUpdate = view.findViewById<Button>(R.id.btAction)
        val btClose = view.findViewById<Button>(R.id.btClose)

        tvTitle.text = versionInfo.title

        // The label is the timestamp, parsed as epoch milliseconds and formatted as yyyy/MM/dd
        // plus a space, followed by "(V" + version + ")". A null or non-numeric timestamp leaves
        // just "(V3.3.0)", and a null version prints as "(Vnull)" through toString.
        val vSb = StringBuffer()
        versionInfo.timestamp?.toLongOrNull()?.let {
            vSb.apply {
                append(SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(it)).orEmpty())
                append(" ")
            }
        }
        tvVersion.text = vSb.append("(V").append(versionInfo.version.toString()).append(")")
            .toString()
        tvContent.text = versionInfo.content

        // The inflated view replaces the dialog's content, and touching outside never closes it in
        // either mode.
        val dialog = MaterialDialog(context)
        dialog.setContentView(view)
        dialog.cancelOnTouchOutside(false)
        btClose.setOnClickWithTracking {
            dialog.cancel()

        }

        // A forced update gets one wide button, with 66dp margins on each side, and a dialog that
        // back cannot close; the optional mode shows both buttons with 8dp margins and can be
        // cancelled.
        if (versionInfo.isForceUpdate == true) {//强制升级要求不显示关闭按钮
            btClose.visibility = View.GONE
            (btUpdate.layoutParams as? LinearLayout.LayoutParams)?.apply {
                val padding = dp2px(context, 66f)
                rightMargin = padding
                leftMargin = padding
            }
            dialog.cancelable(false)
        } else {
            btClose.visibility = View.VISIBLE
            (btUpdate.layoutParams as? LinearLayout.LayoutParams)?.apply {
                val padding = dp2px(context, 8f)
                rightMargin = padding
                leftMargin = padding
            }
            dialog.cancelable(true)
        }

        // A non-empty url is opened with ACTION_VIEW, and otherwise the market page opens. The
        // forced dialog stays open after the click, so the user cannot get past it.
        btUpdate.setOnClickWithTracking {
            val isUseUrl = versionInfo.url.run {
                isNullOrEmpty().not()
            }
            downloadByUrl(context, isUseUrl, versionInfo.url)
            if (versionInfo.isForceUpdate != true) {
                dialog.cancel()
            }
        }
        // Only the optional update in the home scene is delayed 10 seconds and then shown on the
        // main dispatcher. If `scope` is cancelled first, the dialog never appears and the
        // callback never runs, so no remind count is stored.
        if (versionInfo.isForceUpdate != true && Companion.VERSION_SCENE_HOME == scene) {
            scope.launch {
                delay(10000)
                withContext(Dispatchers.Main) {
                    dialog.show()
                    callback.invoke()
                }
            }
        } else {
            dialog.show()
            callback.invoke()
        }


    }

    /**
     * 通过url链接方式更新
     *
     */
    fun downloadByUrl(context: Context, isUseUrl: Boolean, url: String?) {
        // Errors from parsing or from `startActivity`, such as no app handling the intent, are
        // logged and reported rather than thrown to the click handler.
        try {
            if (isUseUrl) {
                val intent = Intent().apply {
                    data = Uri.parse(url)
                    action = Intent.ACTION_VIEW
                }
                context.startActivity(intent)
            } else {
                // The callback's Boolean is false when the market page could not be opened, and
                // only then does the second check through `checkVersionMtl4` start.
                IntentUtil.launchYunPanInAppMarketDetail(context) {
                    if (!it) {
                        checkVersionMtl4()
                    }
                }

            }

        } catch (e: Exception) {
            TraceUtil.error("[update]", "uri parse", e)
            ExceptionUtil.report("[update] when uri parse error ", e)
        }
    }

    /**
     * Each guard below that finds no usable update ends in `launchAppStore`, so in the check scene
     * the user still lands on the market page; callbacks after the Activity has gone inactive are
     * dropped.
     */
    fun checkVersionMtl4() {
        TraceUtil.trace("[update]start checkVersion")
        VersionCheckUtil.checkVersion(mActivity, object :
            AbstractApiEventListener<GetUpdateResponse>() {
            override fun onDataReceived(response: GetUpdateResponse?) {
                if (!isActivityActive(mActivity)) return
                dismissLoadingDialog()
                if (response == null || response.data == null) {
                    TraceUtil.trace("[update]response data null")
                    launchAppStore()
                    return
                }
                val data = response.data
                if (!data.isHasUpdate) {
                    TraceUtil.trace("[update]no update")
                    launchAppStore()
                    return
                }
                if (data.main == null) {
                    TraceUtil.trace("[update]response main data null")
                    launchAppStore()
                    return
                }
                val main: GetUpdateResponseData.MainUpdateData? = data.main
                TraceUtil.trace("[update]check version result:", main)
                if (main == null) {
                    return
                }
                // Both an MD5 and a package URL are required, because `downloadByMlt4` verifies
                // the file against the MD5 and fetches it from the package URL.
                if (TextUtils.isEmpty(main.md5)) {
                    TraceUtil.trace("[update]md5 empty")
                    launchAppStore()
                    return
                }
                if (TextUtils.isEmpty(main.packageUrl)) {
                    TraceUtil.trace("[update]packageUrl empty")
                    launchAppStore()
                    return
                }
                val oldVersion = AppInfoUtil.getAppVersion()
                val newVersion = main.version
                if (oldVersion.isNullOrEmpty() || newVersion.isNullOrEmpty()) {
                    //存在不满足更新条件的情况
                    launchAppStore()
                    return
                }
                // Any result other than -1 means the installed version is not older. For example,
                // equal versions give 0 and stop here.
                if (AppInfoUtil.compareVersion(oldVersion, newVersion) > -1) {
                    TraceUtil.trace("[update]oldVersion=$oldVersion ,newVersion=$newVersion")
                    launchAppStore()
                    return
                }
                // A version the user chose to hold is ignored on automatic checks, but a manual
                // check (`needShowHint` true) offers it again.
                if (!needShowHint && UpdateUtil.isSkipped(newVersion)) {//非手动检查版本 且该版本跳过了
                    TraceUtil.trace("[update]version skipped")
                    launchAppStore()
                    return
                }

                val strategy = main.remindStrategy
                // The strategy sets the shared force flag before the dialog is built, because
                // `showRemindDialog`, `startUpdate` and the progress dialog all read it.
                mForceUpdate = UpdateUtil.shouldForceUpdate(strategy)
                val showRemind = UpdateUtil.shouldRemind(needShowHint, strategy)
                TraceUtil.trace("[update]forceUpdate:", mForceUpdate, ", showRemind:", showRemind)
                if (!showRemind) {
                    return
                }
                showRemindDialog(main)
            }

            override fun onException(code: String?, reason: String?) {
                if (!isActivityActive(mActivity)) return
                dismissLoadingDialog()
                TraceUtil.trace("update rpc failed, code:", code ?: "", ", reason:", reason ?: "")
                val failMsg: String =
                    ContextUtils.getString(R.string.update_service_fail)
                // Failures are silent on automatic checks and shown as a toast only on manual
                // ones.
                toastIfNotAutoCheck(failMsg)
            }

            override fun onProgress(o: Any?, i: Int) {}
        })
    }

    fun toastIfNotAutoCheck(mgs: String) {
        if (needShowHint) {
            CustomToast.showToast(mgs)
        }
    }

    /**
     * A forced update offers only the update button and cannot be cancelled. The optional dialog's
     * hold button records the version through `skipVersion`, which later automatic checks honour
     * at the `isSkipped` test.
     */
    fun showRemindDialog(mainUpdateData: GetUpdateResponseData.MainUpdateData) {
        TraceUtil.trace("[update]show remind dialog")
        val builder = AlertDialog.Builder(
            mActivity
        )
            .setInverseBackgroundForced(false)
            .setTitle(
                ContextUtils.getContext().getString(
                    R.string.new_version_title,
                    mainUpdateData.version ?: ""
                )
            )
            .setMessage(mainUpdateData.info ?: "")
        if (mForceUpdate) {
            builder.setPositiveButton(R.string.force_update) { _: DialogInterface?, _: Int ->
                SpmUtil.click(
                    "Button-update_force_update_click"
                )
                startUpdate(mainUpdateData)
            }
        } else {
            builder.setNegativeButton(R.string.hold_update) { _: DialogInterface?, _: Int ->
                SpmUtil.click(
                    "Button-update_normal_cancel_click",
                    null
                )
                UpdateUtil.skipVersion(mainUpdateData.version ?: "")
                return@setNegativeButton
            }.setPositiveButton(R.string.update) { _: DialogInterface?, _: Int ->
                SpmUtil.click("Button-update_normal_update_click", null)
                startUpdate(mainUpdateData)
            }
        }
        builder.setCancelable(!mForceUpdate)
        builder.create().show()
    }

    /**
     * Storage access is needed before the APK can be written, and if it is already granted the
     * download starts at once without a prompt.
     */
    fun startUpdate(mainUpdateData: GetUpdateResponseData.MainUpdateData) {
        TraceUtil.trace("[update]start update")
        if (PermissionRequestHelper.hasStoragePermission()) {
            TraceUtil.trace("[update]hasPermission")
            download(mainUpdateData)
            return
        }
        // 请求存储权限
        PermissionRequestHelper.requestStoragePermission(
            mActivity
        ) { _, _, grantResult: Int ->
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                TraceUtil.trace("[update]checkRequestPermission grant")
                download(mainUpdateData)
            } else {
                TraceUtil.trace("[update]checkRequestPermission denied")
                // Refusing storage during a forced update kills the process, so the old version
                // cannot keep running; an optional update just stops.
                if (mForceUpdate) {
                    ProcessUtil.kill(mActivity)
                }
            }
        }
    }

    /**
     * If install permission is granted, the APK downloads inside the app; if it is refused, the
     * package URL opens through ACTION_VIEW instead.
     */
    fun download(mainUpdateData: GetUpdateResponseData.MainUpdateData) {
        if (TextUtils.isEmpty(mainUpdateData.packageUrl)) {
            TraceUtil.trace("[update]download when update data null")
            ExceptionUtil.report("[update]download when update data null")
            return
        }
        PermissionRequestHelper.requestInstallPermission(
            mActivity
        ) { _, _, grantResult: Int ->
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                downloadByMlt4(mainUpdateData)
            } else {
                downloadByUrl(mActivity, true, mainUpdateData.packageUrl)
            }
        }
    }

    fun downloadByMlt4(mainUpdateData: GetUpdateResponseData.MainUpdateData) {
        // The dialog is created on the caller's thread before the worker starts, so
        // `mProgressDialog` and its views exist before any progress arrives.
        showDownloadProgressDialog(mainUpdateData)

        DoraemonHelper.createThread("Updater").start {
            try {
                val version = mainUpdateData.version.orEmpty()
                val path = UpdateUtil.getApkStorePath(version)
                val file = File(path)
                // A file already at the version's storage path with a matching MD5 is installed
                // directly, with no download.
                if (file.exists() && TextUtils.equals(
                        MD5Util.getFileMD5(file), mainUpdateData.md5
                    )
                ) {
                    mActivity.runOnUiThread {
                        onDownloadFinish(version)
                    }
                    return@start
                }
                TraceUtil.trace("[update]start download")
                // Bytes are summed across `onSizeChanged` calls and compared with the declared
                // size to detect completion.
                val downloadSize = AtomicLong(0)
                val apkSize = mainUpdateData.size
                // The request covers bytes 0 through size-1 inclusive, which is the whole file.
                // For example, a size of 1000 requests 0 to 999.
                HttpUtil.download(
                    mainUpdateData.packageUrl,
                    0,
                    apkSize - 1L,
                    UpdateUtil.getApkStorePath(mainUpdateData.version),
                    object : HttpUtil.TransferSizeChangeListener {
                        override fun onBeginTransfer(call: Call?) {
                            downloadCall = call
                        }

                        override fun onEndTransfer() {
                            mActivity.runOnUiThread {
                                UpdateNotificationUtil.notifyClear()
                            }
                        }

                        // When the running total reaches the declared size, the file on disk is
                        // hashed. On a mismatch it is deleted and the dialog is dismissed, so a
                        // corrupt APK is never passed to the installer.
                        override fun onSizeChanged(size: Long) {
                            if (downloadSize.addAndGet(size) >= apkSize) {
                                if (!TextUtils.equals(MD5Util.getFileMD5(file), mainUpdateData.md5)) {
                                    TraceUtil.trace("[update]downloaded file md5 mismatch")
                                    file.delete()
                                    mActivity.runOnUiThread {
                                        CustomToast.showToast(R.string.download_failed)
                                        if (mProgressDialog != null && mProgressDialog?.isShowing == true) {
                                            mProgressDialog?.dismiss()
                                        }
                                    }
                                    ExceptionUtil.report("[update]downloaded file md5 mismatch")
                                    return
                                }
                                mActivity.runOnUiThread {
                                    onDownloadFinish(version)
                                }
                            }
                        }

                        override fun onAddUpNotify() {
                            // The percentage uses integer division. For example, 250 of 1000 bytes
                            // gives 25, and the result is applied on the UI thread.
                            val progress =
                                (downloadSize.get() * 100 / apkSize).toInt()
                            mActivity.runOnUiThread {
                                onDownloadProgressChanged(progress, version)
                            }
                        }
                    })
            } catch (e: PanException) {
                CustomToast.showToast(R.string.download_failed)
                TraceUtil.trace("download failed, exception:", CommonUtils.getStackMsg(e))
                if (mProgressDialog != null && mProgressDialog?.isShowing == true) {
                    mProgressDialog?.dismiss()
                }
                ExceptionUtil.report(
                    StringUtils.getAppendString(
                        "download failed, exception:",
                        CommonUtils.getStackMsg(e)
                    )
                )
            }
        }
    }

    /**
     * The title uses the same version string as the remind dialog, so the two dialogs read as one
     * step.
     */
    fun showDownloadProgressDialog(mainUpdateData: GetUpdateResponseData.MainUpdateData) {
        val builder = AlertDialog.Builder(
            mActivity
        )
        builder.setTitle(
            ContextUtils.getContext().getString(
                R.string.new_version_title, mainUpdateData.version
            )
        )
        val view: View = LayoutInflater.from(mActivity)
            .inflate(R.layout.force_update_layout, null)
        mProgressBar = view.findViewById(R.id.download_progress)
        mTvContent = view.findViewById<TextView>(R.id.download_content)
        builder.setView(view)
        // Cancelling aborts the request and clears the stored call. During a forced update it also
        // kills the process, since the app may not continue on the old version.
        builder.setNegativeButton(R.string.cancel_update_exit
        ) { _: DialogInterface?, _: Int ->
            downloadCall?.cancel()
            downloadCall = null
            if (mForceUpdate) {
                ProcessUtil.kill(mActivity)
            }
        }
        // A forced download dialog cannot be closed with back, so the cancel button is the only
        // way out.
        builder.setCancelable(!mForceUpdate)
        mProgressDialog = builder.create()
        if (null != mProgressDialog) {
            mProgressDialog?.setCanceledOnTouchOutside(false)
        }
        mProgressDialog?.show()
    }

    fun onDownloadProgressChanged(progress: Int, version: String) {
        // The notification updates even after the Activity has gone, while the dialog updates only
        // if it is still showing.
        UpdateNotificationUtil.notifyProgress(version, progress)
        if (!isActivityActive(mActivity)) return
        if (null != mProgressDialog && mProgressDialog?.isShowing == true) {
            if (null != mTvContent) {
                mProgressBar?.progress = progress
                mTvContent?.text = StringUtils.getAppendString(progress.toString(), "%")
            }
        }
    }

    /**
     * The installer gets the same storage path the download wrote to and the cache check read
     * from, so all three steps refer to one file per version.
     */
    fun onDownloadFinish(version: String) {
        TraceUtil.trace("[update]download finish")
        UpdateNotificationUtil.notifyFinish(version)
        if (!isActivityActive(mActivity)) return
        if (null != mProgressDialog && mProgressDialog?.isShowing == true) {
            mProgressDialog?.dismiss()
        }
        InstallUtil.startInstallActivity(
            mActivity,
            UpdateUtil.getApkStorePath(version)
        )
    }

    fun dismissLoadingDialog() {
        // 当前没有需要关闭的加载框
    }

    companion object {
        const val TAG = "Updater"
        /**
         * `scene` is compared against these values by equality, so any other string follows the
         * general, non-scene branches.
         */
        const val VERSION_SCENE_CHECK = "version_scene_check"//检查更新场景
        const val VERSION_SCENE_HOME = "version_scene_home"//首页检查场景
        const val VERSION_SCENE_SCHEME = "version_scene_scheme"
    }
}
