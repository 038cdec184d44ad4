/*
 * One page of video files returned by the list endpoints; each field stays null when the reply
 * omits it.
 */
package com.mivano.databox.videoroom.service.idl

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel

import java.io.Serializable

class VideoResponse : Serializable {
    @JSONField(name = "items")
    var videos: List<FileModel>? = null

    @JSONField(name = "next_marker")
    var nextMarker: String? = null

    @JSONField(name = "total_count")
    var totalCount: Int? = null
}
