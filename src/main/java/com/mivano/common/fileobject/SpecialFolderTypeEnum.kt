/*
 * Catalogue of special folders, each tying a channel string to an index, an icon drawable and a
 * display name. The static check tells whether a channel string names one of these folders. Each
 * field is fixed per constant, so callers can look up the icon and name once they know the
 * channel.
 */
package com.mivano.common.fileobject

import com.mivano.common.R

enum class SpecialFolderTypeEnum(
    val type: String,
    val index: Int,
    val drawable: Int,
    val folderName: String,
) {

    /**
     * Only the first five entries have distinct positive indexes, from 1 to 5; every later entry
     * uses -1.
     */
    SAFE_BOX("sbox", 1, R.drawable.file_icon_special_folder_safebox, "密码箱"),
    ALBUM("album", 2, R.drawable.file_icon_special_folder_album, "相册"),
    BACK_UP("backup", 3, R.drawable.file_icon_special_folder_backup, "备份文件"),
    /**
     * This entry and FROM_PRIVATE_SHARE share the empty-folder drawable instead of a dedicated
     * special-folder icon.
     */
    FROM_ALBUM("from_album", 4, R.drawable.file_icon_folder_empty, "来自相册"),
    FROM_PRIVATE_SHARE("friendShare", 5, R.drawable.file_icon_folder_empty, "来自快传"),
    /**
     * Four entries share index -1 (this one, FROM_SHARE, WECHAT_AUTO_BACKUP and QQ_AUTO_BACKUP),
     * so index cannot single them out.
     */
    DINGTALK_SCHOOL_AUTO_BACKUP (
        "dingtalk_school_autobackup",
        -1,
        R.drawable.file_icon_special_folder_dingtalk_school_autobackup,
        "钉钉家校群自动备份"
    ),
    FROM_SHARE("from_share", -1, R.drawable.file_icon_special_folder_from_share, "来自分享"),
    WECHAT_AUTO_BACKUP("wechat_autobackup", -1, R.drawable.file_icon_special_folder_wechat_autobackup, "微信自动备份"),
    QQ_AUTO_BACKUP("qq_autobackup", -1, R.drawable.file_icon_special_folder_qq_autobackup, "qq自动备份"),
    ;

    companion object {
        /**
         * Scans every constant in declaration order and returns true on the first type match, so
         * an unknown channel costs a full pass.
         */
        @JvmStatic
        fun isInSpecialFolderEnum(channel: String): Boolean = enumValues<SpecialFolderTypeEnum>().any {
            // Exact, case-sensitive match on type, not on the constant name: "album" matches, but
            // "ALBUM" does not.
            it.type == channel
        }
    }
}
