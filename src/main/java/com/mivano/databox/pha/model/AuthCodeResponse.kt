/*
 * fastjson-mapped response holding a single nullable authCode string.
 */
package com.mivano.databox.pha.model

import com.alibaba.fastjson.annotation.JSONField

class AuthCodeResponse {

    @JSONField(name = "authCode")
    var authCode: String? = null
}
