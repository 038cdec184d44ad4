/*
 * fastjson request body carrying appId and miniAppId, both nullable, for an auth code request.
 */
package com.mivano.databox.pha.model

import com.alibaba.fastjson.annotation.JSONField

class AuthCodeRequest {
    /**
     * 一方
     */
    @JSONField(name = "appId")
    var appId: String? = null

    /**
     * 二方
     */
    @JSONField(name = "miniAppId")
    var miniAppId: String? = null
}
