/*
 * Mutable, serializable request for AI album details; by default it asks for no total and sends
 * empty strings with a limit of 50.
 */
package com.mivano.databox.photos.idl.model.aialbum

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class AiAlbumDetailsRequest : Serializable {

    @JSONField(name = "needTotal")
    var needTotal = false

    @JSONField(name = "id")
    var id: String = ""

    @JSONField(name = "embedding")
    var embedding: String = ""

    /**
     * The JSON name keyWord differs in case from the Kotlin property keyword.
     */
    @JSONField(name = "keyWord")
    var keyword: String = ""

    @JSONField(name = "limit")
    var limit = 50

    @JSONField(name = "marker")
    var marker: String = ""

    @JSONField(name = "queryData")
    var queryData: String = ""

}
