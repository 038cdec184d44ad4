/*
 * Request body for updating a shared album's cover; fastjson maps each field to its JSONField key.
 */
package com.mivano.databox.photos.idl.model.album

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class SharedAlbumCoverUpdateRequest : Serializable {
    /**
     * 是否手动设置封面
     */
    @field:JSONField(name = "userSpecified")
    var userSpecified: Boolean = false

    /**
     * These two keys are snake_case, unlike userSpecified above.
     */
    @field:JSONField(name = "drive_id")
    var driveId: String = ""

    @field:JSONField(name = "file_id")
    var fileId: String = ""
}
