/*
 * Maps a backup's source name string to one of the known sources, falling back to UNKNOWN for any
 * unmatched name.
 */
package com.mivano.pantransfer.model

/**
 * 描述: 备份文件来源
 */
enum class BackupSource(val sourceName: String) {
    WeChat("wechat"),
    QQ("qq"),
    UNKNOWN("");

    companion object {
        @JvmStatic
        fun fromSourceName(sourceName: String): BackupSource {
            // Matching is exact and case-sensitive, so "wechat" gives WeChat but "WeChat" gives
            // UNKNOWN.
            return when (sourceName) {
                BackupSource.WeChat.sourceName -> BackupSource.WeChat
                BackupSource.QQ.sourceName -> BackupSource.QQ
                else -> BackupSource.UNKNOWN
            }
        }

        @JvmStatic
        fun containsSourceName(sourceName: String) = fromSourceName(sourceName) != UNKNOWN
    }
}
