/*
 * Supplies the sleep backup hint. It has no constructor state, so every instance produces the same
 * tinted headline, description, button label and fixed tracking event names. Accepting the hint
 * changes no setting and sends no event. It opens SleepBackupActivity instead.
 */
package com.mivano.databox.channelbackup.widget

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.mivano.databox.channelbackup.R
import com.mivano.databox.photos.backup.SleepBackupActivity

class DeviceSleepBackupSizeInfo : IDeviceBackupHintInfo {
    override fun getMainText(context: Context): CharSequence {
        val mainStr = context.getString(R.string.channel_backup_hint_sleep)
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
        context.getString(R.string.channel_backup_hint_sleep_desc)

    override fun getButtonText(context: Context): CharSequence =
        context.getString(R.string.channel_backup_hint_sleep_btn)

    override val spmExposureEvent: String
        get() = "Exposure_host_pms_autobkpmanual"
    override val spmClickEvent: String
        get() = "Button-click_host_pms_autobkpmanual"
    override val spmClickCloseEvent: String
        get() = "Button-click_host_pms_autobkpmanual_close"

    /**
     * The activity is started from whatever context the caller passes in, with no extra intent
     * flags. It is the only hint shown here that opens a screen.
     */
    override fun handleBackupAction(context: Context): Boolean {
        // jump to sleep backup
        context.startActivity(Intent(context, SleepBackupActivity::class.java))
        // This is the only implementation shown that returns true. The other two return false
        // after they update a setting.
        return true
    }
}
