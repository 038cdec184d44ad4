/*
 * Wraps one page of received-share search results; items defaults to an empty list and nextMarker
 * to null.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class SearchInShareReceiveResponse constructor(

    @JSONField(name = "items")
    var items: List<SearchInShareReceiveItemResponse> = emptyList(),

    @JSONField(name = "next_marker")
    var nextMarker: String? = null
) : Serializable
