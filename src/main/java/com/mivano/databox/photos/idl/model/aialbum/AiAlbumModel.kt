/*
 * Describes one AI album entry held by the summary and list responses: id, name, cover file,
 * keyword, count and updated flag.
 */
package com.mivano.databox.photos.idl.model.aialbum

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

class AiAlbumModel: Serializable {

    @JSONField(name = "id")
    var id: String = ""

    @JSONField(name = "name")
    var name: String = ""

    @JSONField(name = "cover")
    var cover: FileModel? = null

    @JSONField(name = "keyWord")
    var keyword: String = ""

    /**
     * Long here, while the response totals are Int.
     */
    @JSONField(name = "total")
    var total: Long = 0

    @JSONField(name = "updated")
    var updated: Boolean = false

}
