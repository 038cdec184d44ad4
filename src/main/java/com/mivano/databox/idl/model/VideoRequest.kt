/*
 * Paged query body for listing videos. limit sets the page size, marker carries the paging
 * position, and the remaining fields filter and sort the results.
 */
package com.mivano.databox.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Open, so subclasses inherit these JSON fields together with their defaults (duration 0,
 * useCompilation true, hiddenType ALL).
 */
open class VideoRequest : Serializable {
    /**
     * 分页大小
     */
    @JSONField(name = "limit")
    var limit: Int? = null

    /**
     * 分页marker
     */
    @JSONField(name = "marker")
    var marker: String? = null

    /**
     * 排序方式
     */
    @JSONField(name = "order_by")
    var orderBy: String? = null

    /**
     * 搜索时长
     */
    @JSONField(name = "duration")
    var duration: Int? = 0

    /**
     * Starts as true, so use_compilation is sent as true unless a caller changes it.
     */
    @JSONField(name = "use_compilation")
    var useCompilation: Boolean? = true

    /**
     * 隐藏类型
     */
    @JSONField(name = "hidden_type")
    var hiddenType: String? = HIDDEN_TYPE_ALL

    /**
     * Values for hiddenType, of which new requests start with HIDDEN_TYPE_ALL.
     */
    companion object {
        const val HIDDEN_TYPE_NO_HIDDEN = "NO_HIDDEN"
        const val HIDDEN_TYPE_ALL = "ALL"
        const val HIDDEN_TYPE_ONLY_HIDDEN = "ONLY_HIDDEN"
    }
}
