/*
 * Wraps UserSummaryInfoResponse items in a list that starts empty yet is typed nullable.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class UserSummaryResponse {
    @JSONField(name = "items")
    var items: List<UserSummaryInfoResponse>? = emptyList()
}
