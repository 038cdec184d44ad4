package com.mivano.databox.filecore.idl.model.file

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 离线下载监听结果请求数据结构
 */
class OfflineFileListDeltaRequest : Serializable {
    /**
     * 游标
     */
    @JSONField(name = "cursor")
    var cursor: String? = null

    /**
     * 驱动器ID
     */
    @JSONField(name = "drive_id")
    var driveId: String? = null

    /**
     * 最大数量（默认 1000）
     */
    @JSONField(name = "limit")
    var limit = 1000
}
