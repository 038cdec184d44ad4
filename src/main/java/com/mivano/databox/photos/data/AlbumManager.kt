/*
 * Prepares the photo album at startup: initComponent installs a HEIF decoder into Pexode, and
 * initAlbum picks the folder id handed to AlbumDataSourceManager. Both branches of initAlbum
 * generate remote album tags first and then start the data source with the same callback. That
 * callback initialises the backup manager and then broadcasts BackupDataPrepareCompleteEvent on
 * the bus.
 */
package com.mivano.databox.photos.data

import android.widget.Toast
import com.mivano.common.permission.PermissionRequestHelper
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.util.RxBusUtil
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.backup.BackupDataPrepareCompleteEvent
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.pantransfer.util.BackUpSetting
import com.taobao.pexode.Pexode
import com.taobao.pexode.decoder.HeifDecoder

object AlbumManager {
    /**
     * Registers a HeifDecoder with Pexode so that HEIF images can be decoded through it.
     */
    fun initComponent() {
        Pexode.installDecoder(HeifDecoder())
    }

    fun initAlbum() {
        // The backup manager is initialised before the event is sent, so anything reacting to
        // BackupDataPrepareCompleteEvent finds the manager already set up.
        val callback = Runnable {
            AlbumBackupManager.getInstance().init()
            RxBusUtil.send(BackupDataPrepareCompleteEvent())
        }
        // With auto backup and media permission the local fixed folder is used, otherwise the remote one
        if (BackUpSetting.isAllowAutoBackup(AppContext.get()) && PermissionRequestHelper.hasLocalMediaPermission()) {
            // The storage tip is shown only while the setting asks for it, and each showing raises
            // the shown count.
            if (BackUpSetting.getShouldShowStoragePermissionTip()) {
                CustomToast.showToast(
                    R.string.access_storage_permission_for_backup_title,
                    R.string.access_storage_permission_for_backup_subtitle,
                    Toast.LENGTH_LONG
                )
                BackUpSetting.increasePermissionTipShownTimes()
            }
            RemoteAlbumTagsGenerateHelper.initTags()
            AlbumDataSourceManager.init("com.mivano.databox.fixed_folder_id", callback)
        } else {
            RemoteAlbumTagsGenerateHelper.initTags()
            AlbumDataSourceManager.init("com.mivano.databox.remote_folder_id", callback)
        }
    }

    /**
     * Drive setup goes only to the AlbumBackupManager singleton and does not depend on initAlbum's
     * folder choice.
     */
    fun initAlbumDrive() {
        AlbumBackupManager.getInstance().initAlbumDrive()
    }
}
