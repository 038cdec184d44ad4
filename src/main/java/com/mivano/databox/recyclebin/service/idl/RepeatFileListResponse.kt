/*
 * Maps one page of repeated-file groups from items, plus the next_marker paging token.
 */
package com.mivano.databox.recyclebin.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class RepeatFileListResponse : Serializable {
    @JSONField(name = "items")
    var groups: List<RepeatFileGroupResponse>? = null
    @JSONField(name = "next_marker")
    var nextMarker: String? = null
}
