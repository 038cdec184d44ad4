/*
 * Request that sets the hidden flag of one folder, picked by drive and file ID.
 */
package com.mivano.databox.photos.idl.model.fileimages

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class FileImagesShowHideFolderRequest : Serializable {
    @JSONField(name = "drive_id")
    var driveId: String? = null

    @JSONField(name = "file_id")
    var fileId: String? = null

    /**
     * Null until set, so the caller must choose true or false explicitly.
     */
    @JSONField(name = "hidden")
    var hidden: Boolean? = null
}
