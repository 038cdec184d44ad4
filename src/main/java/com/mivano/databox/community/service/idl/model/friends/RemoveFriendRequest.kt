/*
 * Carries one friendUserId under the same JSON key, empty by default.
 */
package com.mivano.databox.community.service.idl.model.friends

import com.alibaba.fastjson.annotation.JSONField

class RemoveFriendRequest {

    @JSONField(name = "friendUserId")
    var friendUserId: String = ""
}
