/*
 * A fastjson model for one gallery section: its type, name, album id, count and file list. The
 * string fields start empty, but the JSON can still set them to null.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

class GallerySectionResponse : Serializable {

    @JSONField(name = "type")
    var type: String? = ""

    @JSONField(name = "name")
    var name: String? = ""

    @JSONField(name = "album_id")
    var albumId: String? = ""

    @JSONField(name = "total_count")
    var totalCount: Int = 0

    /**
     * Read from the "file_list" key and stays null when that key is absent.
     */
    @JSONField(name = "file_list")
    var items: List<FileModel>? = null
}
