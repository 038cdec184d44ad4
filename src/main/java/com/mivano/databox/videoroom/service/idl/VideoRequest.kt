/*
 * Base request body for the list and compilation calls, holding paging, ordering and filter fields
 * that are serialized under snake_case JSON names.
 */
package com.mivano.databox.videoroom.service.idl

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

open class VideoRequest: Serializable {
    @JSONField(name = "limit")
    var limit: Int? = null

    @JSONField(name = "marker")
    var marker: String? = null

    @JSONField(name = "order_by")
    var orderBy: String? = null

    /**
     * Defaults to 0 rather than null, so a value is set unless a caller clears it.
     */
    @JSONField(name = "duration")
    var duration: Int? = 0

    @JSONField(name = "use_compilation")
    var useCompilation: Boolean? = true

    /**
     * Starts as ALL; assign one of the constants below to include only hidden videos or exclude
     * them.
     */
    @JSONField(name = "hidden_type")
    var hiddenType: String? = HIDDEN_TYPE_ALL

    companion object {
        const val HIDDEN_TYPE_ONLY_HIDDEN = "ONLY_HIDDEN"
        const val HIDDEN_TYPE_NO_HIDDEN = "NO_HIDDEN"
        const val HIDDEN_TYPE_ALL = "ALL"
    }
}
