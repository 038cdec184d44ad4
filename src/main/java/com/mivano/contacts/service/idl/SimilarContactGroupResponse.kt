/*
 * One group of similar contacts returned by the service, as items.
 */
package com.mivano.contacts.service.idl

import com.alibaba.fastjson.annotation.JSONField

class SimilarContactGroupResponse {
    @JSONField(name = "items")
    var items: List<RemoteContactItem>? = null
}
