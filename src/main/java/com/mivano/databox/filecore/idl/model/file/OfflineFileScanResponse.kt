/*
 * Response to an offline file scan, holding one page of items plus paging tokens.
 */
package com.mivano.databox.filecore.idl.model.file

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * offline file list
 */

class OfflineFileScanResponse : Serializable {
    /**
     * Stays null when the JSON has no items key.
     */
    @JSONField(name = "items")
    var items: List<OfflineFileItemModel>? = null
    @JSONField(name = "next_marker")
    var nextMarker: String? = null
    @JSONField(name = "cursor")
    var cursor: String? = null
}
