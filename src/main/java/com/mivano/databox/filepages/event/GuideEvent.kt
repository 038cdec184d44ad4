/*
 * Wraps a guide id string in an event; the companion holds the known guide id constants.
 */
package com.mivano.databox.filepages.event

/**
 * The constructor does not check the id against those constants.
 */
class GuideEvent(
    val id: String
) {
    companion object {
        /**
         * 自动备份的guide id
         */
        const val GUIDE_ID_BACKUP = "guide_id_backup"

        /**
         * 自动备份菜单的guide id
         */
        const val GUIDE_ID_BACKUP_MENU = "guide_id_backup_menu"

        /**
         * 文件菜单的guide id
         */
        const val GUIDE_ID_FILE_MENU = "guide_id_file_menu"
    }
}
