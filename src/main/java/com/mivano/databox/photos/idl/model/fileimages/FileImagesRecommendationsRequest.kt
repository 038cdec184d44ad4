/*
 * Request naming the drive whose recommended images are wanted, with drive_id as its only key.
 */
package com.mivano.databox.photos.idl.model.fileimages

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class FileImagesRecommendationsRequest: Serializable {
    @JSONField(name = "drive_id")
    var driveId: String? = null
}
