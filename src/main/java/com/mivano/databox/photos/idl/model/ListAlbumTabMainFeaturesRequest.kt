/*
 * An open base request holding two nullable drive ids under snake_case keys, which the home-list
 * request extends.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

open class ListAlbumTabMainFeaturesRequest : Serializable {
    @JSONField(name = "album_drive_id")
    var albumDriveId: String? = null

    @JSONField(name = "drive_id")
    var driveId: String? = null
}
