/*
 * Wraps a JSON items array of AiAlbumModel entries, left null if not set.
 */
package com.mivano.databox.photos.idl.model.aialbum

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class AiAlbumSummaryResponse : Serializable {

    @JSONField(name = "items")
    var items: List<AiAlbumModel>? = null
}
