/*
 * Holds one page of AI album entries plus the JSON marker and total; items stays null if not set.
 */
package com.mivano.databox.photos.idl.model.aialbum

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class ListAiAlbumsResponse : Serializable {

    @JSONField(name = "items")
    var items: List<AiAlbumModel>? = null

    @JSONField(name = "marker")
    var marker: String = ""

    @JSONField(name = "total")
    var total: Int = 0
}
