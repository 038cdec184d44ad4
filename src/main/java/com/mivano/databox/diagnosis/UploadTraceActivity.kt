/*
 * Screen that shows device, user and app version details, each copied to the clipboard by a tap,
 * and starts a log upload. Pressing upload subscribes to the upload-complete event on the event
 * bus and then calls UploadTraceUtil.upload. The completion handler saves the reported file name,
 * keeps it in a field and shows it under a label. On creation the last file name is read back from
 * UploadTraceStore, and a long press on the log text copies it. The subscription is disposed
 * before each new upload and on destroy.
 */
package com.mivano.databox.diagnosis

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.mivano.databox.base.inflateActivityViewBinding
import com.mivano.databox.databinding.ActivityUploadTraceBinding
import com.mivano.common.util.AppInfoUtil
import unnamed.BackupSubscription
import unnamed.DensityUtil
import unnamed.EventBus
import unnamed.FunctionConsumer
import unnamed.Schedulers
import unnamed.ToastUtil
import unnamed.UploadTraceStore
import unnamed.UploadTraceUtil

/**
 * 手动上传日志界面
 */
class UploadTraceActivity : AppCompatActivity() {

    /**
     * Inflated lazily by the delegate; it is internal so DebugUrlClickListener can read
     * etDebugUrl.
     */
    internal val binding: ActivityUploadTraceBinding by inflateActivityViewBinding(
        ActivityUploadTraceBinding::inflate
    )

    /**
     * Current subscription to upload-complete events; it is null until upload is first pressed.
     */
    private var uploadDisposable: BackupSubscription? = null

    /**
     * Empty string when no upload is recorded; onCreate sets it before any listener can read it.
     */
    private lateinit var lastUploadTraceFileName: String

    companion object {
        const val recentUploadLogLabel: String = "最近上传日志(长按复制文件名)"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // orEmpty turns a missing stored name into an empty string, which both the long-press
        // handler and showUploadTraceFileName treat as nothing uploaded.
        lastUploadTraceFileName = UploadTraceStore.getLastFileName(this).orEmpty()
        binding.tvLog.setOnLongClickListener {
            if (TextUtils.isEmpty(lastUploadTraceFileName)) {
                ToastUtil.show("还没有上传你日志")
                return@setOnLongClickListener true
            }
            DensityUtil.copyToClipboard(this, lastUploadTraceFileName)
            ToastUtil.show("日志文件名已复制到剪切板")
            return@setOnLongClickListener true
        }
        showUploadTraceFileName(binding.tvLog, lastUploadTraceFileName)

        binding.tvDeviceId.text = AppInfoUtil.getDeviceId()
        binding.tvDeviceId.setOnClickListener {
            ToastUtil.show("复制成功")
            val deviceId = AppInfoUtil.getDeviceId()
            DensityUtil.copyToClipboard(this, deviceId)
        }

        // Read once, so a tap copies the value shown, while the device id is fetched again on each
        // tap.
        val userId = AppInfoUtil.getUserId()
        binding.tvUserId.text = userId
        binding.tvUserId.setOnClickListener {
            ToastUtil.show("复制成功")
            DensityUtil.copyToClipboard(this, userId)
        }

        val deviceInfo = AppInfoUtil.getModel() + "\n" + AppInfoUtil.getOsVersion()
        binding.tvDeviceInfo.text = deviceInfo
        binding.tvDeviceInfo.setOnClickListener(CopyDeviceInfoListener(deviceInfo, this))

        val versionInfo = "${AppInfoUtil.getAppName()}(${AppInfoUtil.getVersionCode()}) - ${AppInfoUtil.getVersionName()}"
        binding.tvVersionInfo.text = versionInfo
        binding.tvVersionInfo.setOnClickListener(CopyVersionInfoListener(versionInfo, this))

        binding.btnUpload.setOnClickListener {
            // Disposing first means repeated taps leave only one subscription, so a completion
            // event is not handled more than once.
            uploadDisposable?.dispose()
            uploadDisposable = EventBus.observe(UploadTraceUtil.UploadTraceFileCompleteEvent::class.java)
                .subscribeOn(Schedulers.io())
                .subscribe(FunctionConsumer(this::onUploadComplete))
            UploadTraceUtil.upload(this)
        }

        binding.toolbar.apply {
            setNavigationOnClickListener { finish() }
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        hideDebugLayout()
    }

    private fun hideDebugLayout() {
        binding.layoutDebug.visibility = View.GONE
    }

    private fun onUploadComplete(event: UploadTraceUtil.UploadTraceFileCompleteEvent) {
        UploadTraceStore.saveLastFileName(this, event.mFileName)
        lastUploadTraceFileName = event.mFileName
        showUploadTraceFileName(binding.tvLog, lastUploadTraceFileName)
    }

    @SuppressLint("SetTextI18n")
    private fun showUploadTraceFileName(textView: AppCompatTextView, fileName: String) {
        // An empty name leaves the view's existing text unchanged.
        if (TextUtils.isEmpty(fileName)) {
            return
        }
        textView.text = "${recentUploadLogLabel}\n$fileName"
    }

    override fun onDestroy() {
        super.onDestroy()
        uploadDisposable?.dispose()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
