/*
 * Wraps a backup channel item as a card row and builds its subtitle text from the latest backup
 * time, the enable flag and the description, reading strings from the app context on each access.
 */
package com.mivano.databox.channelbackup.mybackdevice.model

import com.mivano.common.util.DateUtil
import com.mivano.databox.channelbackup.R
import com.mivano.databox.channelbackup.service.idl.model.BackupChannelItem
import com.mivano.databox.library.AppContext

class BackupChannelItemModel(
    val item: BackupChannelItem
): ListItem(),java.io.Serializable {


    val lightEnable: Boolean
        get() {
            return item.enable
        }

    override fun getViewType()= VIEW_TYPE_CARD

    val displaySubtitle: String? get() {
        val context = AppContext.get()
       // The latest backup time wins when positive, then the enabled status, and the raw
       // description only when neither applies.
       return if (item.latestBackupTime > 0) {
            // The save_share_link channel gets its own prefix before the relative time.
            if (item.channel == "save_share_link")
                context.getString(R.string.channel_backup_latest_share_save) + DateUtil.formatDeltaTimeAgo(context, item.latestBackupTime)
            else
                context.getString(R.string.channel_backup_status_info_name_done) + DateUtil.formatDeltaTimeAgo(context, item.latestBackupTime)
        } else if (lightEnable)
            context.getString(R.string.channel_backup_status_backup_enable)
       else
           item.description
    }
}
