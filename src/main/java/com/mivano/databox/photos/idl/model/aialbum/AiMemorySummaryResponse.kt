/*
 * Wraps a JSON items array of AiMemoryModel entries from the aimemory package, null until set.
 */
package com.mivano.databox.photos.idl.model.aialbum

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.photos.idl.model.aimemory.AiMemoryModel
import java.io.Serializable

class AiMemorySummaryResponse: Serializable {

    @JSONField(name = "items")
    var items: List<AiMemoryModel>? = null
}
