/*
 * Groups three nested capacity models under their snake_case JSON keys, so one fastjson parse
 * fills the drive details, the level info and the limit details together, and any absent key
 * leaves its field null.
 */
package com.mivano.databox.account.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 用户能力容量信息
 */
class UserCapacityInfoResponse : Serializable {
        @JSONField(name = "drive_capacity_details")
        var driveCapacityDetails: DriveCapacityDetails? = null
        @JSONField(name = "capacity_level_info")
        var capacityLevelInfo: CapacityLevelInfo? = null
        @JSONField(name = "user_capacity_limit_details")
        var userCapacityLimitDetails: UserCapacityLimitDetails? = null
}
