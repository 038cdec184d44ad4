/*
 * Carries the query for searching received shares, serialized by fastjson under the snake_case
 * names given in each @JSONField.
 */
package com.mivano.databox.search.service.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Only limit is non-null, defaulting to 100; every other field stays null unless set.
 */
class SearchInShareReceiveRequest constructor(

    @JSONField(name = "limit")
    var limit: Int = 100,

    @JSONField(name = "order_by")
    var orderBy: String? = null,

    @JSONField(name = "marker")
    var marker: String? = null,

    @JSONField(name = "category")
    var category: String? = null,

    @JSONField(name = "share_id")
    var shareId: String? = null,

    @JSONField(name = "keyword")
    var keyword: String? = null,

    @JSONField(name = "type")
    var type: String? = null
) : Serializable
