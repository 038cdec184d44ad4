/*
 * Carries a folder image listing that fastjson maps from snake_case keys; items stays null when
 * its key is absent.
 */
package com.mivano.databox.photos.idl.model.fileimages

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

class ListFolderImageResponse : Serializable {

    @JSONField(name = "total_count")
    var totalCount: Int = 0

    @JSONField(name = "next_marker")
    var nextMarker: String = ""

    @JSONField(name = "items")
    var items: List<FileModel>? = null

}
