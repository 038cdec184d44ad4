/*
 * Request body carrying only a drive id, serialized under the JSON key drive_id.
 */
package com.mivano.databox.photos.idl.model.duplicatedphoto

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class DuplicatedPhotoInfoRequest : Serializable {

    @JSONField(name = "drive_id")
    var driveId: String = ""

}
