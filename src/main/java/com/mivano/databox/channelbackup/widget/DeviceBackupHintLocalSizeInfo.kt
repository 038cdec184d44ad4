/*
 * Supplies the backup hint built around a count of local items: the count is inserted into the
 * main line and coloured, and a second line, the open-action label and three fixed event names
 * complete it.
 */
package com.mivano.databox.channelbackup.widget

import android.content.Context
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.mivano.common.util.highlight
import com.mivano.databox.channelbackup.R

class DeviceBackupHintLocalSizeInfo(val localItemSize: Int) : IDeviceBackupHintInfo {
    override fun handleBackupAction(context: Context): Boolean {
        // Leaves the action to the interface's default behaviour.
        return super.handleBackupAction(context)
    }

    override fun getMainText(context: Context): CharSequence {
        // For example, localItemSize 42 gives "42", which is formatted into the template and then
        // passed to highlight for colouring.
        val size = localItemSize.toString()
        val tag = context.getString(R.string.channel_backup_hint_local, size)
        return tag.highlight(size) {
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.ui_theme_primary))
        }
    }

    override fun getSecondText(context: Context): CharSequence {
        return context.getString(R.string.channel_backup_hint_local_second)
    }

    override fun getButtonText(context: Context): CharSequence {
        return context.getString(R.string.channel_backup_action_open)
    }

    /**
     * These names are fixed for this hint type and differ from the default hint's events.
     */
    override val spmExposureEvent: String = "Exposure_host_pms_noautobkp_foto"

    override val spmClickEvent: String = "Button-click_host_pms_noautobkp_foto"

    override val spmClickCloseEvent: String = "Button-click_host_pms_noautobkp_foto_close"
}
