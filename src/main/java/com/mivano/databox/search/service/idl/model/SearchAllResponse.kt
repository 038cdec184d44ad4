/*
 * Holds combined search results as ShareAllItemResponse entries plus a nullable show_global_search
 * flag, both mapped by fastjson.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class SearchAllResponse constructor(
    @JSONField(name = "items")
    var items: List<ShareAllItemResponse>? = emptyList(),
    @JSONField(name = "show_global_search")
    var showGlobalSearch: Boolean? = null,
) : Serializable
