/*
 * Names the setting domain, with actions for file and album backup settings and for scan login.
 */
package com.mivano.databox.navigation.constants

object SettingRoute {
    const val domain = "setting"
    const val ACTION_OPEN_FILE_BACKUP = "openfilebackup" // 文件备份设置
    const val ACTION_OPEN_ALBUM_BACKUP = "openalbumbackup" // 照片备份设置
    const val ACTION_OPEN_SCAN_LOGIN = "scan"
}
