package com.mivano.databox.filecore.idl.model.file

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 离线下载监听结果响应数据结构
 */
class OfflineFileListDeltaResponse : Serializable {
    /**
     * 游标
     */
    @JSONField(name = "cursor")
    var cursor: String? = null

    /**
     * 是否有更多数据
     */
    @JSONField(name = "has_more")
    var hasMore: Boolean? = null

    /**
     * 结果列表
     */
    @JSONField(name = "items")
    var items: List<OfflineFileItemModel>? = null
}
