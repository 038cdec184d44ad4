/*
 * A diagnostics screen that shows device and account identifiers for copying, uploads recent trace
 * logs, offers a network repair that restarts the app, and triggers a media scan of the download
 * folder. onCreate reads the last uploaded log name and subscribes to the upload-complete event on
 * the main thread. Results from that subscription reach onUploadComplete, which saves and shows
 * the new file name, and onDestroy disposes the subscription. The media scan runs on the IO
 * dispatcher, with mIsOperation allowing one scan at a time, and passes chunked path lists to
 * MediaScannerConnection through a suspending wrapper.
 */
package com.mivano.databox.develop.uploadtrace

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.WorkerThread
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.log.TraceUtil
import com.mivano.common.network.dns.HttpDnsManager
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.common.util.AppInfoUtil
import com.mivano.common.util.MimeUtil
import com.mivano.common.util.restart
import com.mivano.databox.R
import com.mivano.databox.account.user.getUserDeviceManger
import com.mivano.databox.databinding.ActivityUploadTraceBinding
import com.mivano.databox.develop.DiagnosisManager
import com.mivano.databox.downloadcache.DownloadPathUtil
import com.mivano.databox.exchanger.moduleinterface.AccountModuleApi
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.util.setClipboardPlainText
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.uikit.activity.inflateViewBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class UploadTraceActivity : AppCompatActivity() {

    /**
     * Set before the scan coroutine starts and cleared on each of its exit paths, so a second tap
     * during a scan is refused.
     */
    private var mIsOperation = false//是否有任务正在执行中

    /**
     * Assigned in onCreate before any listener can read it, and is an empty string when no upload
     * has been recorded.
     */
    private lateinit var mLastUploadTraceFileName: String

    private val bindingDelegate: Lazy<ActivityUploadTraceBinding> = inflateViewBinding { inflater ->
        ActivityUploadTraceBinding.inflate(inflater)
    }

    /**
     * Held so that onDestroy can dispose it and the event listener does not outlive the activity.
     */
    private var mUploadSubscription: Disposable? = null
    val binding: ActivityUploadTraceBinding
        get() = bindingDelegate.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A missing stored name becomes "", so the long-click handler and setupUploadTip both
        // treat "never uploaded" as empty.
        mLastUploadTraceFileName = DiagnosisManager.getLastUploadLog(this) ?: ""

        // Delivered on the main thread because onUploadComplete updates views.
        mUploadSubscription = RxBusUtil.listen(UploadTraceFileCompleteEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onUploadComplete(it) }

        // Reads the field at click time, so a name saved later by onUploadComplete is the one
        // copied; returning true consumes the long click.
        binding.tvLog.setOnLongClickListener {
            if (TextUtils.isEmpty(mLastUploadTraceFileName)) {
                CustomToast.showToast("还没有上传你日志")
                return@setOnLongClickListener true
            }
            setClipboardPlainText(mLastUploadTraceFileName)
            CustomToast.showToast("日志文件名已复制到剪切板")
            true
        }

        setupUploadTip(binding.tvLog, mLastUploadTraceFileName)

        // Each value is read once when the screen opens, and its click copies that captured value
        // rather than the field's current text.
        val utdid = getUserDeviceManger(this).getUtdId()
        binding.etUtdid.setText(utdid)
        binding.etUtdid.setOnClickWithTracking {
            CustomToast.showToast("复制成功")
            setClipboardPlainText(utdid)
        }

        val deviceId = getUserDeviceManger(this).getUserDeviceId()
        binding.etDeviceId.setText(deviceId)
        binding.etDeviceId.setOnClickWithTracking {
            CustomToast.showToast("复制成功")
            setClipboardPlainText(deviceId)
        }

        val uid = AppInfoUtil.getUserId()
        binding.etUid.setText(uid)
        binding.etUid.setOnClickWithTracking {
            CustomToast.showToast("复制成功")
            setClipboardPlainText(uid)
        }

        // Two lines, the TTid followed by the build id, which are copied together as one string.
        val appVersion = "${AppInfoUtil.getTTid()}\n${AppInfoUtil.getBuildId()}"
        binding.etAppVersion.setText(appVersion)
        binding.etAppVersion.setOnClickWithTracking {
            CustomToast.showToast("复制成功")
            setClipboardPlainText(appVersion)
        }

        val sysVersion =
            "${AppInfoUtil.getOS()}(${AppInfoUtil.getOSVersion()}) - ${AppInfoUtil.getOSModel()}"
        binding.etSysVersion.setText(sysVersion)
        binding.etSysVersion.setOnClickWithTracking {
            CustomToast.showToast("复制成功")
            setClipboardPlainText(sysVersion)
        }

        binding.tvHttpRepair.setOnClickWithTracking {
            httpRepairDialog(this)
        }

        // 未登录时显示临时凭证输入框
        val authResult = AccountModuleApi.getInstance().getAccessToken()
        if (authResult.isEmpty()) {
            binding.etLog.visibility = View.VISIBLE
        } else {
            binding.etLog.visibility = View.GONE
        }

        binding.tvUpload.setOnClickWithTracking {
            // Copied on every tap, even when the field is hidden, before the confirm dialog is
            // shown.
            UploadTraceUtil.tempToken = binding.etLog.text.toString()
            showConfirmUploadLogDialog(this@UploadTraceActivity)
        }

        // 设置 Toolbar
        val toolbar = binding.toolbar
        toolbar.setNavigationOnClickListener { finish() }
        setSupportActionBar(toolbar)

        binding.tvMediaScan.setOnClickListener {
            scanMediaFilesRecursivelyAsync()
        }
        //render back arrow
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * HTTP 网络异常检测与修复.
     *
     * @param activity 弹出 dialog 的 Activity
     */
    fun httpRepairDialog(activity: Activity?) {
        if (activity == null) {
            return
        }
        // Only the positive button acts: it calls networkRepair and then restarts the activity,
        // while cancel only dismisses.
        androidx.appcompat.app.AlertDialog.Builder(activity).apply {
            setTitle(R.string.tools_http_repair_dialog_title)
            setMessage(R.string.tools_http_repair_dialog_description)
            setPositiveButton(R.string.tools_http_repair_dialog_action) { _, _ ->
                HttpDnsManager.networkRepair()
                activity.restart()
            }
            setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
        }.show()
    }

    //异步扫描 AliYunPan 目录中的媒体文件
    fun scanMediaFilesRecursivelyAsync() {
        // A tap during a running scan shows a toast and changes nothing.
        if (mIsOperation) {
            CustomToast.showToast("扫描进行中")
            return
        }
        mIsOperation = true
        // 使用协程
        val mediaExtensions: Set<String> = MimeUtil.getMediaExtension()
        lifecycleScope.launch(Dispatchers.IO) {
            // Each early return below clears mIsOperation so that a later tap can start a new
            // scan.
            if (!PermissionRequestHelper.hasStoragePermission()) {
                TraceUtil.trace("MediaScanner", "没有存储权限")
                CustomToast.showToast("没有存储权限")
                mIsOperation = false
                return@launch
            }
            val directory = File(DownloadPathUtil.getDownloadDir())
            if (!directory.exists() || !directory.isDirectory) {
                TraceUtil.trace("MediaScanner", "指定的路径不存在或不是一个文件夹")
                CustomToast.showToast("「AliYunPan」目录不存在或不是一个文件夹")
                mIsOperation = false
                return@launch
            }
            CustomToast.showToast("开始扫描")
            val mediaFiles: MutableList<String> = mutableListOf()
            // Fills mediaFiles in place by walking the directory tree.
            collectMediaFiles(directory, mediaExtensions, mediaFiles)

            if (mediaFiles.isEmpty()) {
                TraceUtil.trace("MediaScanner", "文件夹及其子文件夹中没有找到符合条件的媒体文件.")
                CustomToast.showToast("没有符合条件的媒体文件")
                mIsOperation = false
                return@launch
            }
            // For example, 950 paths give 10 lists (nine of 100 and one of 50). chunked(4) groups
            // these into batches of 4, 4 and 2, and each batch is awaited before the next one
            // starts, so at most 4 scanFile calls are in flight.
            val scanned: List<List<String>> = mediaFiles.chunked(100)
            try {
                // 控制并发数量
                scanned.chunked(4).forEach { batch ->
                    batch.map { files ->
                        async { scanFileSuspend(AppContext.get(), files.toTypedArray()) }
                    }.awaitAll()
                }
            } catch (e: Exception) {
                // A failure stops the remaining batches, but the code still falls through to clear
                // the flag and report completion.
                TraceUtil.trace("MediaScanner", "扫描过程中发生错误: ${e.message}")
                CustomToast.showToast("扫描过程中发生错误: ${e.message}")
            }
            mIsOperation = false
            TraceUtil.trace("MediaScanner", " 扫描完成")
            CustomToast.showToast("扫描完成")
        }
    }

    // 封装 scanFile 为挂起函数
    suspend fun scanFileSuspend(context: Context, paths: Array<String>) {
        // Suspends until the scanner has reported every path. An empty array resumes at once
        // because no callback would ever arrive.
        suspendCancellableCoroutine<Unit> { continuation ->
            if (paths.isEmpty()) {
                continuation.resume(Unit)
                return@suspendCancellableCoroutine
            }
            // Starts at the number of paths and drops by one per completion callback; for example,
            // with 3 paths it goes 3, 2, 1, 0, and resumes at zero.
            var scannedCount = paths.size
            MediaScannerConnection.scanFile(context, paths, null) { _, _ ->
                synchronized(this) {
                    scannedCount--
                    if (scannedCount == 0) {
                        continuation.resume(Unit)
                    }
                }
            }
        }
    }

    //递归收集媒体文件路径.
    @WorkerThread
    fun collectMediaFiles(dir: File, extensions: Set<String>, mediaFiles: MutableList<String>) {
        // listFiles gives null for an unreadable directory, which is then skipped without error.
        val files = dir.listFiles() ?: return
        for (file in files) {
            if (file.isDirectory) {
                collectMediaFiles(file, extensions, mediaFiles)
            } else {
                // The extension is lower-cased before the set lookup, so "PHOTO.JPG" matches a
                // "jpg" entry. A name with no dot yields an empty extension.
                val extension = file.extension.lowercase()
                if (extension in extensions) {
                    mediaFiles.add(file.absolutePath)
                }
            }
        }
    }

    /**
     * Confirming starts the upload of the last five days of logs. Its result comes back through
     * the RxBus event handled in onUploadComplete, not from this call.
     */
    fun showConfirmUploadLogDialog(activity: Activity?) {
        if (activity == null) {
            return
        }
        AlertDialog.Builder(activity).apply {
            setMessage(R.string.yp_upload_logs)
            setPositiveButton(R.string.sure) { _, _ ->
                UploadTraceUtil.uploadLogOfLastFiveDay()
            }
            setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
        }.show()
    }

    /**
     * A null or empty name counts as failure: a toast is shown and the previous name and tip are
     * kept.
     */
    fun onUploadComplete(event: UploadTraceFileCompleteEvent) {
        val mFileName = event.mFileName
        if (mFileName.isNullOrEmpty()) {
            CustomToast.showToast(R.string.yp_upload_logs_fail)
            return
        }
        CustomToast.showToast(R.string.yp_upload_logs_success)

        // The field is updated first, then persisted, then shown, so the next launch and the
        // long-click copy both see the new name.
        mLastUploadTraceFileName = mFileName
        DiagnosisManager.saveLastUploadLog(this, mLastUploadTraceFileName)
        setupUploadTip(binding.tvLog, mLastUploadTraceFileName)
    }

    @SuppressLint("SetTextI18n")
    fun setupUploadTip(textView: AppCompatTextView, fileName: String?) {
        // An empty name leaves the text view's existing text unchanged.
        if (TextUtils.isEmpty(fileName)) {
            return
        }
        textView.text = "$TIP_PREFIX\n$fileName"
    }

    override fun onDestroy() {
        super.onDestroy()
        mUploadSubscription?.dispose()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Makes the toolbar's up arrow behave the same as the back button.
        onBackPressed()
        return true
    }

    companion object {
        const val TIP_PREFIX = "最近上传日志(长按复制文件名)"

        @JvmStatic
        fun launch(activity: Activity?) {
            // A null activity makes this a no-op.
            activity ?: return
            val intent = Intent(activity, UploadTraceActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
