/*
 * One page of FileModel entries plus the marker for the next page.
 */
package com.mivano.databox.filepages.service.idl

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

class ShareLinkFileResponse : Serializable {

    /**
     * The Kotlin name differs from the JSON key "items", which the annotation bridges.
     */
    @JSONField(name = "items")
    var files: List<FileModel>? = null

    @JSONField(name = "next_marker")
    var nextMarker: String? = null


}
