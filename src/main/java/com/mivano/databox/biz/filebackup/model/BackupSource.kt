/*
 * Maps backup sources to their string names and back; an exact match is needed, and anything else
 * yields UNKNOWN.
 */
package com.mivano.databox.biz.filebackup.model

import kotlin.jvm.JvmStatic

/**
 * 自动备份来源。
 */
enum class BackupSource(val sourceName: String) {
    WeChat("wechat"),
    QQ("qq"),
    UNKNOWN("");

    companion object {

        @JvmStatic
        fun containsSourceName(sourceName: String): Boolean {
            // Returns true only for the exact, case-sensitive names "wechat" and "qq".
            return fromSourceName(sourceName) != UNKNOWN
        }

        @JvmStatic
        fun fromSourceName(sourceName: String): BackupSource {
            return when (sourceName) {
                WeChat.sourceName -> WeChat
                QQ.sourceName -> QQ
                else -> UNKNOWN
            }
        }
    }
}
