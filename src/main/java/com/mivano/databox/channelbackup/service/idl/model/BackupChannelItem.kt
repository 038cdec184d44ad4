/*
 * Describes one backup channel as read from JSON through fastjson field names. The file count,
 * byte size and latest backup time default to zero, and enable defaults to true. The companion
 * object holds four channel identifier strings as compile-time constants.
 */
package com.mivano.databox.channelbackup.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class BackupChannelItem : Serializable {
    @JSONField(name = "appletIcon")
    var appletIcon: String? = null
    @JSONField(name = "icon")
    var icon: String? = null
    @JSONField(name = "name")
    var name: String? = null
    @JSONField(name = "channel")
    var channel: String? = null
    @JSONField(name = "description")
    var description: String? = null
    //文件数量
    @JSONField(name = "fileCount")
    var fileCount: Long = 0L
    //总文件大小（byte）
    @JSONField(name = "totalSize")
    var totalSize: Long = 0L

    @JSONField(name = "latestBackupTime")
    var latestBackupTime: Long = 0L

    /**
     * Stays null when the payload has no backupViews, which is different from an empty list.
     */
    @JSONField(name = "backupViews")
    var backupViews: List<BackupView>? = null

    /**
     * Defaults to true, so a payload without enable produces an enabled channel.
     */
    @JSONField(name = "enable")
    var enable = true
    @JSONField(name = "action")
    var action: String? = null

    companion object {
        const val CHANNEL_SHARE = "save_share_link"
        const val CHANNEL_WECHAT = "wechat"
        const val CHANNEL_CONTACTS = "contact"
        const val CHANNEL_DING = "dingtalk"
    }
}
