package com.mivano.databox.mediaplayer.rpc.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 获取剧集列表
 */
class CompilationVideoByFileIdRequest(
    /**fileId*/
    @JSONField(name = "file_id")
    var fileId: String,

    /**文件 所在的 driveId*/
    @JSONField(name = "drive_id")
    var driveId: String,

    @JSONField(name = "limit")
    var limit: Int? = null,

    /**分页标识，采用上下页策略，传空为查询第一页实体|true*/
    @JSONField(name = "marker")
    var marker: String? = null,

    /**排序规则，"updated_at DESC"或者 "name ASC"等|true*/
    @JSONField(name = "order_by")
    var orderBy: String? = null
) : Serializable {

}
