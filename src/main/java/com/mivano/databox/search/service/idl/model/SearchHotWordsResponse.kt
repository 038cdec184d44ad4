/*
 * Serializable wrapper for the hot-word list; items defaults to empty but may still be null.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class SearchHotWordsResponse(
    @JSONField(name = "items")
    var items: List<SearchHotWordsItemResponse>? = emptyList(),
) : Serializable
