/*
 * Request body naming the AI album to rename by its id, and the new name.
 */
package com.mivano.databox.photos.idl.model.aialbum

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class AiAlbumRenameRequest : Serializable {

    @JSONField(name = "id")
    var id: String = ""

    @JSONField(name = "name")
    var name: String = ""
}
