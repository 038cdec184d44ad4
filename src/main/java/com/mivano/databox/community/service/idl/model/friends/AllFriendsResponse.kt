/*
 * Wraps FriendItem entries under JSON key items; null when the key is absent.
 */
package com.mivano.databox.community.service.idl.model.friends

import com.alibaba.fastjson.annotation.JSONField

class AllFriendsResponse {

    @JSONField(name = "items")
    var items: List<FriendItem>? = null
}
