/*
 * Zero-argument callback that opens AlbumBackupFolderActivity with isAutoBackup set to true
 * through the activity's startForResult launcher, asking for local media permission first when it
 * is missing. With the permission already held the launch is immediate; otherwise it happens only
 * inside the request callback.
 */
package com.mivano.databox.photos.backup

import android.content.Intent
import android.content.pm.PackageManager
import com.mivano.common.permission.PermissionRequestHelper
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class RequestLocalMediaAndOpenFolder(
    private val activity: BackupSettingActivity
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        if (PermissionRequestHelper.hasLocalMediaPermission()) {
            // 有权限直接跳转
            activity.startForResult.launch(
                Intent(activity, AlbumBackupFolderActivity::class.java).apply {
                    putExtra("isAutoBackup", true)
                }
            )
        } else {
            PermissionRequestHelper.requestLocalMediaPermission(activity) { _, _, grantResult ->
                // 权限同意了跳转
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    activity.startForResult.launch(
                        Intent(activity, AlbumBackupFolderActivity::class.java).apply {
                            putExtra("isAutoBackup", true)
                        }
                    )
                }
            }
        }
    }
}
