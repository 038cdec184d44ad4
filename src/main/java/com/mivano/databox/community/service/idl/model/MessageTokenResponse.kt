/*
 * Holds accessToken and refreshToken read by fastjson; an absent key leaves that field null.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class MessageTokenResponse {
    @JSONField(name = "accessToken")
    var accessToken: String? = null

    @JSONField(name = "refreshToken")
    var refreshToken: String? = null
}
