/*
 * Zero-argument callback that closes album auto backup, logs a custom analytics event and then
 * rebuilds the settings views.
 */
package com.mivano.databox.photos.backup

import com.mivano.common.spm.SpmUtil
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class CloseAlbumAutoBackup(private val activity: BackupSettingActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        AlbumBackupManager.getInstance().closeAutoBackup()
        SpmUtil.customEvent("smartdrive.b14491880", "Event_close_alubm_backup", mapOf("from" to "album_setting"))
        // Runs last, so the views are rebuilt only after closeAutoBackup has already changed the
        // backup state.
        activity.initViews()
    }
}
