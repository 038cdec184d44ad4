/*
 * Maps one friend entry to JSON keys of the same names; friendUserId and nickName default to empty
 * strings, while the other four fields are nullable and start as null.
 */
package com.mivano.databox.community.service.idl.model.friends

import com.alibaba.fastjson.annotation.JSONField

class FriendItem {

    @JSONField(name = "friendUserId")
    var friendUserId: String = ""

    @JSONField(name = "headUrl")
    var headUrl: String? = null

    @JSONField(name = "nickName")
    var nickName: String = ""

    @JSONField(name = "origin")
    var origin: String? = null

    @JSONField(name = "originDisplay")
    var originDisplay: String? = null

    @JSONField(name = "selfUserId")
    var selfUserId: String? = null
}
