/*
 * A serializable JSON model with a face group id, a face id and a thumbnail value, each nullable.
 */
package com.mivano.databox.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class FacesModel : Serializable {
    // 人脸分组id
    @JSONField(name = "face_group_id")
    var faceGroupId: String? = null

    // 人脸id
    @JSONField(name = "face_id")
    var faceId: String? = null

    // 人脸缩略图
    @JSONField(name = "face_thumbnail")
    var faceThumbnail: String? = null
}
