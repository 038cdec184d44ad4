/*
 * One user's summary parsed by fastjson; its JSON keys are camelCase and equal the property names,
 * unlike the snake_case share models.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class UserSummaryInfoResponse {
    @JSONField(name = "avatar")
    var avatar: String? = null

    @JSONField(name = "displayName")
    var displayName: String? = null

    @JSONField(name = "nickName")
    var nickName: String? = null

    @JSONField(name = "userId")
    var userId: String? = null
}
