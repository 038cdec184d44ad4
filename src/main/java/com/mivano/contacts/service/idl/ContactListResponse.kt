/*
 * Response of the contact list call. Both fields stay null if absent.
 */
package com.mivano.contacts.service.idl

import com.alibaba.fastjson.annotation.JSONField

class ContactListResponse {
    @JSONField(name = "total_count")
    var totalCount: Int? = null

    @JSONField(name = "items")
    var items: List<RemoteContactItem>? = null
}
