/*
 * Returns one page of album search results as strings, with a next-page marker and a total count.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class SearchAlbumResponse constructor(
    @JSONField(name = "items")
    var items: List<String>? = emptyList(),
    @JSONField(name = "next_marker")
    var nextMarker: String? = null,
    @JSONField(name = "total_count")
    var totalCount: Int? = 0,
) : Serializable
