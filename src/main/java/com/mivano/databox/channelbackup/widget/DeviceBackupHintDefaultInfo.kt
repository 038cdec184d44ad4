/*
 * Supplies the default backup hint: a main line with one phrase coloured in the theme primary
 * colour, a second line, the open-action button label and three fixed event names for exposure,
 * click and close.
 */
package com.mivano.databox.channelbackup.widget

import android.content.Context
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.mivano.common.util.highlight
import com.mivano.databox.channelbackup.R

class DeviceBackupHintDefaultInfo : IDeviceBackupHintInfo {
    override fun handleBackupAction(context: Context): Boolean {
        // Leaves the action to the interface's default behaviour.
        return super.handleBackupAction(context)
    }

    override fun getMainText(context: Context): CharSequence {
        val highLight =
            context.getString(R.string.channel_backup_hint_default_high_light)
        val tag = context.getString(R.string.channel_backup_hint_default, highLight)
        // The same string is both the format argument and the highlight target, so the coloured
        // span falls on exactly the inserted phrase.
        return tag.highlight(highLight) {
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.ui_theme_primary))
        }
    }

    override fun getSecondText(context: Context): CharSequence {
        return context.getString(R.string.channel_backup_hint_default_second)
    }

    override fun getButtonText(context: Context): CharSequence {
        return context.getString(R.string.channel_backup_action_open)
    }

    /**
     * These names are fixed per hint type and distinguish it from the local-size hint's events.
     */
    override val spmExposureEvent: String = "Exposure_host_nopms_noautobkp"

    override val spmClickEvent: String = "Button-click_host_nopms_noautobkp"

    override val spmClickCloseEvent: String = "Button-click_host_nopms_noautobkp_close"
}
