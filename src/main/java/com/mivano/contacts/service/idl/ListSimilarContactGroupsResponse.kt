/*
 * Response listing similar groups, each holding its own items list.
 */
package com.mivano.contacts.service.idl

import com.alibaba.fastjson.annotation.JSONField

class ListSimilarContactGroupsResponse {
    @JSONField(name = "items")
    var items: List<SimilarContactGroupResponse>? = null
}
