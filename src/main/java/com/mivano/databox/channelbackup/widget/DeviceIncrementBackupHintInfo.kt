/*
 * Supplies the incremental backup hint: a headline tinted in the theme primary colour, a fixed
 * description and a button label. The one flag, moreThan3000, selects between two sets of tracking
 * event names. Accepting the hint turns on backup of all photos in BackUpSetting and announces the
 * change on RxBusUtil.
 */
package com.mivano.databox.channelbackup.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.mivano.databox.channelbackup.R
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.photos.event.setting.BackupSettingChangedEvent
import com.mivano.pantransfer.util.BackUpSetting

class DeviceIncrementBackupHintInfo(
    val moreThan3000: Boolean,
) : IDeviceBackupHintInfo {
    override fun getMainText(context: Context): CharSequence {
        val mainStr = context.getString(R.string.channel_backup_hint_increment)
        val ssb = SpannableString(mainStr)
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

    override fun getSecondText(context: Context): CharSequence =
        context.getString(R.string.channel_backup_hint_increment_desc)

    override fun getButtonText(context: Context): CharSequence =
        context.getString(R.string.channel_backup_hint_increment_btn)

    /**
     * All three event getters branch on the same flag, so an instance always reports the events
     * from one set. For example, moreThan3000 = true gives the 3000+ exposure, click and close
     * names together.
     */
    override val spmExposureEvent: String
        get() = if (moreThan3000) {
            "Exposure_host_pms_noautobkp_foto3000+"
        } else {
            "Exposure_host_pms_autobkpwifi_foto100+"
        }
    override val spmClickEvent: String
        get() = if (moreThan3000) {
            "Button-click_host_pms_noautobkp_foto3000+"
        } else {
            "Button-click_host_pms_autobkpwifi_foto100+"
        }
    override val spmClickCloseEvent: String
        get() = if (moreThan3000) {
            "Button-click_host_pms_noautobkp_foto3000+_close"
        } else {
            "Button-click_host_pms_autobkpwifi_foto100+_close"
        }

    override fun handleBackupAction(context: Context): Boolean {
        // Unlike the other hints, this one does not use the context to write the setting. The
        // context is only passed to the event factory. The order is the same as in the cellular
        // hint: store the setting first, then broadcast.
        BackUpSetting.setBackupAllPhoto(true)
        val bkc = BackupSettingChangedEvent.Factory.build(context)
        RxBusUtil.send(bkc)
        return false
    }
}
