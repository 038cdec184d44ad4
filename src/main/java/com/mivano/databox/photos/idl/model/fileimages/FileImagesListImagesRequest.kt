/*
 * Request for one page of images in a drive, keyed in JSON by snake_case names.
 */
package com.mivano.databox.photos.idl.model.fileimages

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class FileImagesListImagesRequest: Serializable{
    @JSONField(name = "drive_id")
    var driveId: String? = null

    /**
     * Page size defaults to 100 and, being non-null, is always present.
     */
    @JSONField(name = "limit")
    var limit: Int = 100

    @JSONField(name = "marker")
    var marker: String? = null

}
