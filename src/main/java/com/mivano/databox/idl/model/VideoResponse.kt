/*
 * One page of video results: the items parsed as FileModel, the total count of matches, and
 * next_marker for paging. Any of these stays null when the reply leaves it out.
 */
package com.mivano.databox.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class VideoResponse : Serializable {
    /**
     * 分页marker
     */
    @JSONField(name = "next_marker")
    var nextMarker: String? = null

    /**
     * 符合条件的总视频数
     */
    @JSONField(name = "total_count")
    var totalCount: Int? = null

    /**
     * 视频集合
     */
    @JSONField(name = "items")
    var videos: List<FileModel>? = null
}
