/*
 * Carries the parameters of a backup device file-list query as a Serializable bean, with each
 * property bound through a fastjson @JSONField annotation to a JSON key.
 */
package com.mivano.databox.channelbackup.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Every property is nullable except limit, which stays 0 unless the caller sets it, and each JSON
 * key keeps its Kotlin property name unchanged.
 */
class BackupDeviceFileListRequest : Serializable {
    /** drive_id 云盘ID  */
    @JSONField(name = "driveId")
    var driveId: String? = null

    /** parentFileId  */
    @JSONField(name = "parentFileId")
    var parentFileId: String? = null

    /** 备份视图 */
    @JSONField(name = "backupView")
    var backupView: String? = null

    /** 每页个数  */
    @JSONField(name = "limit")
    var limit: Long = 0

    /** 排序  */
    @JSONField(name = "orderBy")
    var orderBy: String? = null

    /** 分类  */
    @JSONField(name = "category")
    var category: String? = null

    /** 下一页标记  */
    @JSONField(name = "nextMarker")
    var nextMarker: String? = null

    /** 设备id  */
    @JSONField(name = "deviceId")
    var deviceId: String? = null

    /** 设备类型  */
    @JSONField(name = "deviceType")
    var deviceType: String? = null
}
