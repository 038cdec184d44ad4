/*
 * fastjson maps the JSON keys next_marker, punished_file_count and items onto these fields.
 * punishedFileCount starts at 0 when its key is absent.
 */
package com.mivano.databox.documentsupport.service.idl.file

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

class ListFileResponse : Serializable {
    @JSONField(name = "next_marker")
    var nextMarker: String? = null

    @JSONField(name = "punished_file_count")
    var punishedFileCount: Int? = 0

    @JSONField(name = "items")
    var files: List<FileModel>? = null
}
