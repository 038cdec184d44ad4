/*
 * Lets the user upload recent diagnostic logs and see the name of the last uploaded file. On
 * create it restores that name from preferences and shows it in a tip view, which copies the name
 * to the clipboard on a long press. It also fills text fields with the device id, user id, app
 * version and system version. The upload button first subscribes to the upload-complete event and
 * then asks for confirmation; confirming starts the upload. When the completion event arrives, the
 * new file name is saved and the tip is refreshed.
 */
package com.mivano.databox.drawer

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.dingtalkui.dialog.DDAppCompatAlertDialog
import com.mivano.databox.R
import com.mivano.databox.util.UploadTraceUtil
import com.ta.audid.device.AppUtdid
import com.mivano.common.util.AppInfoUtil
import unnamed.PreferenceUtil
import unnamed.RxEventBus
import unnamed.ToastUtil
import unnamed.vj2
import unnamed.yj2

/**
 * @Descrip 主动上传页
 */
class UploadTraceActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Handle for the current completion-event subscription; it is replaced on each upload click
     * and released in onDestroy.
     */
    private var uploadDisposable: yj2? = null
    lateinit var successTipView: androidx.appcompat.widget.AppCompatTextView
    /**
     * Assigned in onCreate before any listener can read it, and set to an empty string when
     * nothing is stored.
     */
    lateinit var lastUploadFileName: String

    @SuppressLint("SetTextI18n")
    fun showUploadFileName(successTipView: AppCompatTextView?, fileName: String?) {
        // When either check returns early, the view keeps the text it already had.
        if (successTipView == null) {
            return
        }
        if (TextUtils.isEmpty(fileName)) {
            return
        }
        val sb = StringBuilder("最近上传日志(长按复制文件名)\n")
        sb.append(fileName)
        successTipView.text = sb.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_trace)

        // Uses the same preference key that onUploadComplete writes, so the last file name is kept
        // across launches.
        lastUploadFileName =
            PreferenceUtil.getPreferences(this)
                .getString("diagnosis_upload_file_name", null) ?: ""
        successTipView = findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_log).apply {
            setOnLongClickListener {
                // With no upload yet, only a toast is shown; both branches return true so the long
                // press counts as handled.
                if (TextUtils.isEmpty(lastUploadFileName)) {
                    ToastUtil.show("还没有上传你日志", Toast.LENGTH_SHORT)
                    return@setOnLongClickListener true
                }
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("plain string", lastUploadFileName)
                clipboard.setPrimaryClip(clip)
                ToastUtil.show("日志文件名已复制到剪切板", Toast.LENGTH_SHORT)
                true
            }
        }

        showUploadFileName(successTipView, lastUploadFileName)

        findViewById<AppCompatEditText>(R.id.et_utdid).setText(
            AppUtdid.getInstance().currentAppUtdid
        )

        findViewById<AppCompatEditText>(R.id.et_uid).setText(
            AppInfoUtil.getUid()
        )

        findViewById<AppCompatEditText>(R.id.et_app_version).setText(
            AppInfoUtil.getAppVersion()
        )

        findViewById<AppCompatEditText>(R.id.et_sys_version)?.setText("ANDROID(${Build.VERSION.RELEASE}) - ${Build.MODEL}")

        findViewById<Button>(R.id.btn_upload)?.setOnClickListener {
            // Disposing the previous subscription first stops repeated clicks from stacking
            // handlers, so each completion event is handled once. The subscription is made before
            // the dialog appears and stays active if the user cancels.
            uploadDisposable?.dispose()
            uploadDisposable =
                RxEventBus.observe(UploadTraceUtil.UploadTraceFileCompleteEvent::class.java)
                    .e(vj2.a())
                    .g(this::onUploadComplete)

            DDAppCompatAlertDialog.Builder(this).apply {
                setMessage(R.string.yp_upload_logs)
                setPositiveButton(R.string.sure) { dialog, _ ->
                    dialog.dismiss()
                    // Closes the dialog, then starts the upload of the last five days of logs.
                    UploadTraceUtil.uploadLogOfLastFiveDay()
                }
                setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                show()
            }
        }
        findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationOnClickListener {
                finish()
            }
            setSupportActionBar(this)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
    }

    private fun onUploadComplete(event: UploadTraceUtil.UploadTraceFileCompleteEvent) {
        // Keeps the name in memory for the long-press copy and in preferences for the next launch,
        // then refreshes the tip.
        lastUploadFileName = event.mFileName
        val edit =
            PreferenceUtil
                .getPreferences(this).edit()
        edit.putString("diagnosis_upload_file_name", lastUploadFileName).apply()
        showUploadFileName(successTipView, lastUploadFileName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the subscription so that no completion event reaches this activity after it is
        // destroyed.
        uploadDisposable?.dispose()
    }

    /**
     * Up navigation uses the same back handling as the system back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
