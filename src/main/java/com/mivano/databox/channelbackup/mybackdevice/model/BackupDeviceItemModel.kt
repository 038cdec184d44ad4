/*
 * Wraps a backup device item as a card row and derives its display strings: name, system version,
 * file count and size, auto-backup status and last backup time. Every string except isPC is
 * rebuilt from the app context each time it is read. The name chain runs deviceDisplayName, then
 * deviceInfoName, then deviceBrandTypeName. backupRecordOrDesc combines isPC, the auto-backup flag
 * and backupRecord. Equality and hashing use only the wrapped item, so models over equal items
 * match.
 */
package com.mivano.databox.channelbackup.mybackdevice.model

import com.mivano.common.util.DateUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.account.user.getUserDeviceManger
import com.mivano.databox.channelbackup.R
import com.mivano.databox.channelbackup.service.idl.model.BackupDeviceItem
import com.mivano.databox.library.AppContext
import java.io.Serializable

class BackupDeviceItemModel(
    val item: BackupDeviceItem
): ListItem(),Serializable {

    // Computed once when the model is created
    val isPC: Boolean = item.deviceType == "macos" || item.deviceType == "windows"
    val lightEnable: Boolean
        get() {
            return item.enable
        }

    val isCurrentDevice: Boolean
        get() {
            // The current device id is looked up on every read, not cached.
            val currentDeviceId = AppContext.get().getUserDeviceManger().getUserDeviceId()
            return item.deviceId == currentDeviceId
        }

    val deviceDisplayName: String? get() {
      // A space joins the name and the self suffix; a null name appears as the text null.
      return if (isCurrentDevice) {
            deviceInfoName + " " + AppContext.get().getString(R.string.channel_backup_device_self)
        } else {
            deviceInfoName
        }
    }

    val deviceInfoName: String? get() {
        // A null or blank display name falls back to the name built from brand and type.
        return if (item.displayName.isNullOrBlank()) {
            this.deviceBrandTypeName
        } else {
            item.displayName
        }
    }

    val deviceBrandTypeName: String? get() {
        // For Android, name "X" and model "Y" give "X Y", a null name gives "Y", and a null model
        // keeps the name. iOS uses the model alone, even if null. Any other or null type keeps the
        // device name.
        var name: String? = item.deviceName
        val model = item.deviceModel
        item.deviceType?.let { type ->
            if (type == "Android") {
                if (model != null) name = name?.let { "$it $model" } ?: model
            } else if (type == "iOS") {
                name = model
            }
        }
        return name
    }







    /**
     * A null system version shows the "none" string instead.
     */
    val deviceSimpleDesc get() = item.deviceSystemVersion ?: AppContext.get().getString(R.string.backup_device_phone_info_none)

    val backupRecord: String? get() {
        // Both count and time must be positive, otherwise null, which lets callers fall back to
        // the description.
        return if (item.fileCount > 0 && item.latestBackupTime > 0) {
            AppContext.get()
                .getString(
                    R.string.channel_backup_file_count,
                    item.fileCount,
                    SizeUtil.getFormatSize(item.totalSize)
                )
        } else {
            null
        }
    }



    val backupEnableStatus: String?
        get(){
            // A null setting or null autoStatus counts as disabled.
            val  enable = if (item.albumBackupSetting?.autoStatus == true) {
                R.string.channel_backup_status_info_enable
            } else {
                R.string.channel_backup_status_info_disable
            }
              return AppContext.get().getString(enable)
        }

    val backupLastTime: String?
        get() {
           return if (item.latestBackupTime > 0) {
                val context = AppContext.get()
                context.getString(R.string.channel_backup_status_info_name_done) + DateUtil.formatDeltaTimeAgo(context, item.latestBackupTime)
            } else
            null

        }

    val backupFileInfo: String? get() {
        // Same text as backupLastTime, but it also needs a positive file count.
        return if (item.fileCount > 0 && item.latestBackupTime > 0) {
            val context = AppContext.get()
            context.getString(R.string.channel_backup_status_info_name_done) + DateUtil.formatDeltaTimeAgo(context, item.latestBackupTime)
        } else {
            null
        }
    }


    /**
     * When auto-backup is on, this still shows the "no backup record" string.
     */
    val backupStatus: String get() = if (item.albumBackupSetting?.autoStatus == true) {
                    AppContext.get().getString(R.string.channel_backup_status_no_backup_record)
                } else {
                    AppContext.get().getString(R.string.channel_backup_status_info_disable)
                }

    /**
     * PC devices show the record only when auto-backup is on, and otherwise the description even
     * if a record exists. Other devices show the record whenever it is non-null.
     */
    val backupRecordOrDesc: String? get() = if (isPC) {
                                            if (item.albumBackupSetting?.autoStatus == true) {
                                                backupRecord
                                            } else item.description
                                        } else {
                                              backupRecord ?: item.description
                                        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BackupDeviceItemModel

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun getViewType()= VIEW_TYPE_CARD
}
