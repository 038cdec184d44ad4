/*
 * Response carrying a list of AiMemoryModel items together with title, desc and marker strings;
 * items starts as an empty list rather than null.
 */
package com.mivano.databox.photos.idl.model.aimemory

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class AiMemoryListResponse : Serializable {
    @JSONField(name = "items")
    var items: List<AiMemoryModel> = listOf()

    @JSONField(name = "desc")
    var desc: String = ""

    @JSONField(name = "title")
    var title: String = ""

    @JSONField(name = "marker")
    var marker: String = ""
}
