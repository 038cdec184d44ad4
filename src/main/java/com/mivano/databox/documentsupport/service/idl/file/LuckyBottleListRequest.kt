/*
 * Requests one page of bottles: nextMarker picks the start, and limit defaults to 100 items.
 */
package com.mivano.databox.documentsupport.service.idl.file

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class LuckyBottleListRequest : Serializable {
    @field:JSONField(name = "next_marker")
    var nextMarker: String? = null

    @field:JSONField(name = "limit")
    var limit: Int = 100
}
