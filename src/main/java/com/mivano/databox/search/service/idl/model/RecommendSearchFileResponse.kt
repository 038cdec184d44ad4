/*
 * Holds one page of recommended file results, mapped to snake_case JSON keys through fastjson
 * annotations.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.idl.model.FileModel

import java.io.Serializable

/**
 * Items default to an empty list and the total to zero, so a bare instance reads as an empty page.
 */
class RecommendSearchFileResponse constructor(
    @JSONField(name = "items")
    var items: List<FileModel> = emptyList(),
    @JSONField(name = "next_marker")
    var nextMarker: String? = null,
    @JSONField(name = "total_count")
    var totalCount: Int? = 0,
    @JSONField(name = "show_global_search")
    var showGlobalSearch: Boolean? = null,
) : Serializable
