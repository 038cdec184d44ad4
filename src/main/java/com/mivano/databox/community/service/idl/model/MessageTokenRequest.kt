/*
 * Carries appKey and deviceId, which fastjson maps to JSON keys of the same names.
 */
package com.mivano.databox.community.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class MessageTokenRequest {
    @JSONField(name = "appKey")
    var appKey: String? = null

    @JSONField(name = "deviceId")
    var deviceId: String? = null
}
