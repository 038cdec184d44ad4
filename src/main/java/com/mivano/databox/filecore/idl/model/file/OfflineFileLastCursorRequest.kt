/*
 * Request body naming the drive, serialized under the JSON key drive_id.
 */
package com.mivano.databox.filecore.idl.model.file

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 离线下载结束游标请求数据结构
 */
class OfflineFileLastCursorRequest: Serializable {
    @JSONField(name = "drive_id")
    var driveId: String? = null
}
