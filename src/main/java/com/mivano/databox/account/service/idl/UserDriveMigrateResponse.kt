/*
 * Carries the backup and resource drive IDs read from snake_case JSON keys; either one stays null
 * when its key is absent.
 */
package com.mivano.databox.account.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 用户服务节点
 */
class UserDriveMigrateResponse : Serializable {
        @JSONField(name = "backup_drive_id")
        var backupDriveId: String? = null
        @JSONField(name = "resource_drive_id")
        var resourceDriveId: String? = null
}
