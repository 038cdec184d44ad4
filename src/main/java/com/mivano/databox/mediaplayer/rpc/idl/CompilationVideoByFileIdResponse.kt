package com.mivano.databox.mediaplayer.rpc.idl

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

/**
 * 获取剧集列表
 */
class CompilationVideoByFileIdResponse : Serializable {

    /**下一页的标志，下次调用时使用。为空时为最后一页|false*/
    @JSONField(name = "next_marker")
    var nextMarker: String? = null

    /**音视频总数量|false*/
    @JSONField(name = "total_count")
    var totalCount: Int? = null

    /**剧集的视频列表|false*/
    @JSONField(name = "items")
    var videos: List<FileModel>? = null

}
