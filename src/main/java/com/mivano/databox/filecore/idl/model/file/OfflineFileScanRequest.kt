/*
 * Paged offline file scan request, serialized by fastjson with snake_case keys.
 */
package com.mivano.databox.filecore.idl.model.file

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * offline file scan
 */

class OfflineFileScanRequest : Serializable {
    @JSONField(name = "drive_id")
    var driveId: String? = null
    /**
     * Defaults to 1000 when the caller leaves it unset.
     */
    @JSONField(name = "limit")
    var limit: Int = 1000
    @JSONField(name = "marker")
    var marker: String? = null
}
