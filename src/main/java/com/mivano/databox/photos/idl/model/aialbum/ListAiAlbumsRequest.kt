/*
 * Paging request for AI albums, defaulting to 10 items, an empty marker and the order string
 * gmt_create desc.
 */
package com.mivano.databox.photos.idl.model.aialbum

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class ListAiAlbumsRequest : Serializable {

    @JSONField(name = "limit")
    var limit: Int = 10

    @JSONField(name = "marker")
    var marker: String = ""

    @JSONField(name = "orderBy")
    var orderBy: String = "gmt_create desc"
}
