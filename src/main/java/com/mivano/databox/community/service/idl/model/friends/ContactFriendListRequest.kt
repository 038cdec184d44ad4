/*
 * Carries contacts as a single JSON string field, null unless set.
 */
package com.mivano.databox.community.service.idl.model.friends

import com.alibaba.fastjson.annotation.JSONField

class ContactFriendListRequest {

    @JSONField(name = "contacts")
    var contacts: String? = null
}
