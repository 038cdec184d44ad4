/*
 * Recommended image FileModel entries plus their total count, read from JSON by fastjson.
 */
package com.mivano.databox.photos.idl.model.fileimages

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

class FileImagesRecommendationsResponse: Serializable {
    /**
     * totalImageCount keeps its default of 0 if total_image_count is absent.
     */
    @JSONField(name = "items")
    var items: List<FileModel>? = null

    // 推荐文件总数量
    @JSONField(name = "total_image_count")
    var totalImageCount: Int = 0
}
