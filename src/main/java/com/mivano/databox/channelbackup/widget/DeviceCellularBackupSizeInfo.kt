/*
 * Supplies the cellular backup hint: a headline tinted in the theme primary colour, a description
 * built from the item count and the formatted size not yet backed up, a button label and three
 * fixed tracking event names. Accepting the hint allows cellular backup in BackUpSetting and then
 * posts a BackupSettingChangedEvent through RxBusUtil.
 */
package com.mivano.databox.channelbackup.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.mivano.common.util.SizeUtil
import com.mivano.databox.channelbackup.R
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.event.setting.BackupSettingChangedEvent
import com.mivano.pantransfer.util.BackUpSetting

class DeviceCellularBackupSizeInfo(
    /**
     * 本地项数量
     */
    val localItemSize: Int,
    /**
     * 本地项总大小，不含已经备份成功的
     */
    val diskSizeOfNotBackup: Long,
) : IDeviceBackupHintInfo {
    override fun getMainText(context: Context): CharSequence {
        val mainStr = context.getString(R.string.channel_backup_hint_cellular)
        val ssb = SpannableString(mainStr)
        // The span runs from index 0 to the string's length, so the whole headline is tinted, not
        // just part of it.
        ssb.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.ui_theme_primary
                )
            ), 0, mainStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return ssb
    }

    /**
     * The description resource takes two format arguments in this order: localItemSize, then
     * diskSizeOfNotBackup formatted by SizeUtil.getFormatSize. Reordering them mismatches the
     * placeholders.
     */
    override fun getSecondText(context: Context): CharSequence =
        context.getString(
            R.string.channel_backup_hint_cellular_desc,
            localItemSize,
            SizeUtil.getFormatSize(diskSizeOfNotBackup)
        )

    override fun getButtonText(context: Context): CharSequence =
        context.getString(R.string.channel_backup_hint_cellular_btn)

    override val spmExposureEvent: String
        get() = "Exposure_host_pms_autobkpwifi_foto"
    override val spmClickEvent: String
        get() = "Button-click_host_pms_autobkpwifi_foto"
    override val spmClickCloseEvent: String
        get() = "Button-click_host_pms_autobkpwifi_foto_close"

    override fun handleBackupAction(context: Context): Boolean {
        // The setting is written before the event is built and sent, so listeners that read
        // BackUpSetting on the event already see cellular allowed.
        BackUpSetting.setAllowCellular(context, true)
        val bkc = BackupSettingChangedEvent.Factory.build(context)
        RxBusUtil.send(bkc)
        return false
    }
}
