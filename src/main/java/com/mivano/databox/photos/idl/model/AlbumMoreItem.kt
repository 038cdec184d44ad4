/*
 * File count for one media type in an album, image or video. totalCount is a non-null Int that
 * starts at 0.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class AlbumMoreItem : Serializable {
    /**
     * 相册中的文件总数
     */
    @JSONField(name = "total_count")
    var totalCount = 0

    /**
     * 类型： image - 图片, video - 视频
     */
    @JSONField(name = "type")
    var type: String? = null
}
