/*
 * Page of image FileModel entries plus the cursor for the following page, mapped from JSON by
 * fastjson.
 */
package com.mivano.databox.photos.idl.model.fileimages

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

class FileImagesListImagesResponse: Serializable{
    /**
     * Stays null when the JSON has no items key.
     */
    @JSONField(name = "items")
    var items: List<FileModel>? = null

    // 分页查询游标
    @JSONField(name = "next_marker")
    var nextMarker: String? = null

}
