/*
 * Request body with a marker string, a limit that defaults to 5 and an imageCount that defaults to
 * 1.
 */
package com.mivano.databox.photos.idl.model.aimemory

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class AiMemoryListRequest : Serializable {
    @JSONField(name = "marker")
    var marker = ""

    @JSONField(name = "limit")
    var limit = 5

    @JSONField(name = "imageCount")
    var imageCount = 1
}
