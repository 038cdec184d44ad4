/*
 * Holds one face entry as three nullable strings. fastjson maps them to snake_case JSON keys, and
 * the class is Serializable.
 */
package com.mivano.databox.filecore.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class FacesModel: Serializable {

    @JSONField(name = "face_group_id")
    var faceGroupId: String? = null

    @JSONField(name = "face_id")
    var faceId: String? = null

    @JSONField(name = "face_thumbnail")
    var faceThumbnail: String? = null
}
