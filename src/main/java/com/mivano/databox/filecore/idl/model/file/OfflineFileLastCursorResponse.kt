package com.mivano.databox.filecore.idl.model.file

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 离线下载结束游标响应数据结构
 */
class OfflineFileLastCursorResponse : Serializable {
    /**
     * 最后的游标内容
     */
    @JSONField(name = "cursor")
    var cursor: String? = null
}
