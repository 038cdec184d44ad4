/*
 * Describes an album edit, with the album id and an optional new cover, description and name, each
 * sent under its own JSON key and null until set.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.album.Cover
import com.mivano.databox.filecore.idl.model.SimpleDriveFile
import java.io.Serializable

class AlbumUpdateRequest : Serializable {
    @JSONField(name = "album_id")
    var albumId: String? = null
    @JSONField(name = "cover")
    var cover: Cover<SimpleDriveFile>? = null
    @JSONField(name = "description")
    var description: String? = null
    @JSONField(name = "name")
    var name: String? = null
}
