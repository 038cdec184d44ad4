/*
 * One step of a ParentFolder path, naming a file by drive id, file id and name; absent keys leave
 * null.
 */
package com.mivano.databox.photos.idl.model.fileimages

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class ParentFolderPath : Serializable {
    @JSONField(name = "drive_id")
    var driveId: String? = null

    @JSONField(name = "file_id")
    var fileId: String? = null

    @JSONField(name = "name")
    var name: String? = null
}
