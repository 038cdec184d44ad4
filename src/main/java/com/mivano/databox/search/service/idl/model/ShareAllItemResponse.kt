/*
 * One entry of a combined share search, tagged by type, whose results arrive as a raw string, not
 * parsed objects.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Absent hasNext and totalCount default to false and 0, while type, results and order stay null.
 */
class ShareAllItemResponse(
    @JSONField(name = "type")
    var type: String? = null,

    @JSONField(name = "results")
    var results: String? = null,

    @JSONField(name = "order")
    var order: Int? = null,

    @JSONField(name = "has_next")
    var hasNext: Boolean? = false,

    @JSONField(name = "total_count")
    var totalCount: Int? = 0
) : Serializable
