/*
 * Wraps a list of RecentUpdateItem read from the JSON key items.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class RecentUpdateResponse {
    @JSONField(name = "items")
    var items: List<RecentUpdateItem>? = emptyList()
}
