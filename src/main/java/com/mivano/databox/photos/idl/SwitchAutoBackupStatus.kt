/*
 * Takes no input: reads the device's current auto-backup status at call time and sends it to the
 * user service as device extras.
 */
package com.mivano.databox.photos.idl

import com.mivano.databox.photos.backup.AutoBackupHelper
import com.mivano.databox.photos.idl.model.UpdateAutoBackupStatusResponse

suspend fun updateAutoBackupSwitchStatus(): UpdateAutoBackupStatusResponse =
    AlbumRemoteRpc.USER_SERVICE.updateDeviceExtras(AutoBackupHelper.currentDeviceBackupStatus())
