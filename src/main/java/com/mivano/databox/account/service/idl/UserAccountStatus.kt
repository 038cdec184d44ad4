/*
 * Holds a user's account state as fastjson reads it from snake_case JSON keys, with every field
 * nullable so that a missing key stays null. The companion constants name archive status values,
 * and isArchiveStatus compares archiveStatus against them.
 */
package com.mivano.databox.account.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class UserAccountStatus : Serializable {
    @JSONField(name = "archive_status")
    var archiveStatus: String? = null
    @JSONField(name = "backup_drive_id")
    var backupDriveId: String? = null
    @JSONField(name = "created_at")
    var createdAt: Long? = null
    @JSONField(name = "creator_level")
    var creatorLevel: String? = null
    @JSONField(name = "default_drive_id")
    var defaultDriveId: String? = null
    /**
     * The JSON key adrive_account_status is mapped onto the differently named driveAccountStatus
     * property.
     */
    @JSONField(name = "adrive_account_status")
    var driveAccountStatus: Int? = null
    @JSONField(name = "is_new")
    var isNew: Boolean? = null
    @JSONField(name = "resource_drive_id")
    var resourceDriveId: String? = null
    @JSONField(name = "user_id")
    var userId: String? = null
    @JSONField(name = "vip_identity")
    var vipIdentity: String? = null

    companion object {
        //检索状态：检索中
        const val STATUS_RETRIEVING = "retrieving"

        //状态：已检索
        const val STATUS_RETRIEVED = "retrieved"

        //状态：归档中
        const val STATUS_ARCHIVE = "archive"
    }

    /**
     * 是否文件在归档状态
     */
    fun isArchiveStatus(): Boolean {
        // Only retrieving or archive count as archived; retrieved, null or any other string yields
        // false.
        return archiveStatus == STATUS_RETRIEVING
                || archiveStatus == STATUS_ARCHIVE
    }
}
