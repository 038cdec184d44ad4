/*
 * Page of folders returned from a folder listing, read from JSON by fastjson.
 */
package com.mivano.databox.photos.idl.model.fileimages

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class FileImagesListFoldersResponse: Serializable{
    /**
     * Stays null when the JSON has no items key.
     */
    @JSONField(name = "items")
    var items: List<ParentFolder>? = null

    // 分页查询游标
    @JSONField(name = "next_marker")
    var nextMarker: String? = null
}
