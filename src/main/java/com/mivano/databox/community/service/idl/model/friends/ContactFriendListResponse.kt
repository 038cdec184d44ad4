/*
 * Wraps ContactFriendItem entries under JSON key items, null when absent.
 */
package com.mivano.databox.community.service.idl.model.friends

import com.alibaba.fastjson.annotation.JSONField

class ContactFriendListResponse {

    @JSONField(name = "items")
    var items: List<ContactFriendItem>? = null
}
