/*
 * One page of bottle items plus the next_marker string for paging. Both are null when absent in
 * the JSON.
 */
package com.mivano.databox.documentsupport.service.idl.file

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class LuckyBottleListResponse : Serializable {
    @field:JSONField(name = "items")
    var items: List<LuckyBottleModel>? = null

    @field:JSONField(name = "next_marker")
    var nextMarker: String? = null
}
