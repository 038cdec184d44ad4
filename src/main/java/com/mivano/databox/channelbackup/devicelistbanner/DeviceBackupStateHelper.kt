/*
 * Turns a backup queue state and an optional error code into status text and color on a given
 * TextView. Running and stopped states show a fixed message in the primary color. A paused state
 * picks its text from AlbumBackupPausedReasonHelper. A failed state takes its text from
 * resolveBackupFailureTip and shows it in red. Both methods first forward to a dispatcher when
 * InstrumentAPI reports one for their key.
 */
package com.mivano.databox.channelbackup.devicelistbanner

import android.widget.TextView

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.databox.channelbackup.R
import com.mivano.databox.photos.backup.data.AlbumBackupPausedReasonHelper
import com.mivano.pantransfer.backup.BackupError
import com.mivano.pantransfer.backup.BackupState

object DeviceBackupStateHelper {

    @Transient
    private var `$surgeonFlag`: ISurgeon? = null

    /**
     * 更新 TextView 文字 ，工具方法
     */
    fun updateBackupStateTextView(
            queueState: BackupState?,
            queueFailedCode: BackupError?,
            textView: TextView) {
        if (InstrumentAPI.support(`$surgeonFlag`, "1716468308")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("1716468308", arrayOf(
                    this,
                    queueState,
                    queueFailedCode,
                    textView
            ))
            return
        }
        // Colors are resolved through the view's own context, so the caller only has to pass the
        // TextView.
        val context = textView.context
        // 设置额外提示,备份状态
        when (queueState) {
            BackupState.RUNNING -> {
                textView.text = "正在备份中"
                textView.setTextColor(context.resources.getColor(R.color.ui_haze_primary))
            }
            BackupState.PAUSE -> {
                // The state only says the queue is paused; the reason is looked up separately, and
                // a reason not matched below keeps the generic pause text.
                val pausedReason = AlbumBackupPausedReasonHelper.getPausedReason()
                var pauseTip = "备份暂停"
                if (pausedReason == AlbumBackupPausedReasonHelper.PausedReason.ManualOperation) {
                    pauseTip = "手动备份暂停"
                } else if (pausedReason == AlbumBackupPausedReasonHelper.PausedReason.WaitingWifi ||
                        pausedReason == AlbumBackupPausedReasonHelper.PausedReason.NoNetwork) {
                    // Both waiting for Wi-Fi and having no network at all show this same
                    // wait-for-Wi-Fi text.
                    pauseTip = "等待Wi-Fi"
                } else if (pausedReason == AlbumBackupPausedReasonHelper.PausedReason.LowBattery) {
                    pauseTip = "电量低，备份暂停"
                }
                textView.text = pauseTip
                textView.setTextColor(context.resources.getColor(R.color.ui_context_secondary))
            }
            BackupState.STOP -> {
                textView.text = "备份完成"
                textView.setTextColor(context.resources.getColor(R.color.ui_haze_primary))
            }
            BackupState.FAILED -> {
                // The error code is only read in this branch; for every other state
                // queueFailedCode is ignored.
                textView.text = resolveBackupFailureTip(queueFailedCode)
                textView.setTextColor(context.resources.getColor(R.color.ui_red_primary))
            }
            else -> {
            }
        }
    }

    /**
     * 根据错误码转化为可读文案
     */
    fun resolveBackupFailureTip(reasonCode: BackupError?): String {
        if (InstrumentAPI.support(`$surgeonFlag`, "70423497")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`("70423497", arrayOf(this, reasonCode)) as String
        }
        // A null code, or any code other than these three, yields the generic pause text, the same
        // words shown for an unmatched pause reason.
        val failureTip = when (reasonCode) {
            BackupError.NoNetwork -> "网络已断开"
            BackupError.NoWIFI -> "Wi-Fi已断开"
            BackupError.QuotaExhausted -> "空间不足，备份暂停"
            else -> "备份暂停"
        }

        return failureTip
    }

}
