/*
 * Mutable, serializable request whose single field, id, defaults to empty.
 */
package com.mivano.databox.photos.idl.model.aialbum

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class AiAlbumDeleteRequest : Serializable {

    @JSONField(name = "id")
    var id: String = ""

}
