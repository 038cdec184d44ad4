package com.mivano.databox.home.service.idl.model

import com.mivano.databox.channelbackup.service.idl.model.BackupDeviceItem

/**
 * 手机备份信息
 */
data class AppWidgetsBackupResponse(

    /**
     * 备份设备信息
     */
    val device: BackupDeviceItem?
)
