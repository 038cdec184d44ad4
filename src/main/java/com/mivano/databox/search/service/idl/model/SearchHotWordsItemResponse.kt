/*
 * One hot search word and its order; order defaults to 0, name to null.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class SearchHotWordsItemResponse(
    @JSONField(name = "order")
    var order: Int? = 0,
    @JSONField(name = "name")
    var name: String? = null
) : Serializable
