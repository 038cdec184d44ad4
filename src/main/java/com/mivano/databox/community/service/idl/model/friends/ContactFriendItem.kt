/*
 * Maps one contact entry from JSON; missing keys leave friend false and both strings empty.
 */
package com.mivano.databox.community.service.idl.model.friends

import com.alibaba.fastjson.annotation.JSONField

class ContactFriendItem {

    @JSONField(name = "friend")
    var friend: Boolean = false

    @JSONField(name = "phone")
    var phone: String = ""

    @JSONField(name = "friendUserId")
    var friendUserId: String = ""
}
