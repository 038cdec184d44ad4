/*
 * Carries one AI album's details as fastjson binds them: cover, a list of file items, paging
 * marker and total, plus id and name.
 */
package com.mivano.databox.photos.idl.model.aialbum

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel
import java.io.Serializable

class AiAlbumDetailsResponse : Serializable {

    @JSONField(name = "cover")
    var cover: FileModel? = null

    @JSONField(name = "items")
    var items: List<FileModel>? = null

    /**
     * Bound to the JSON key keyWord, not keyword.
     */
    @JSONField(name = "keyWord")
    var keyword: String = ""

    @JSONField(name = "isDelete")
    var isDelete: Boolean = false

    @JSONField(name = "marker")
    var marker: String = ""

    @JSONField(name = "total")
    var total: Int = 0

    @JSONField(name = "id")
    var id: String = ""

    @JSONField(name = "name")
    var name: String = ""
}
