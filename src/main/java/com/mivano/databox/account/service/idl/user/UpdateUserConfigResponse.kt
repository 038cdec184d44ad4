/*
 * Fastjson-bound response holding nullable code, message and resultCode strings, each under a JSON
 * key of the same name.
 */
package com.mivano.databox.account.service.idl.user

import com.alibaba.fastjson.annotation.JSONField

class UpdateUserConfigResponse {

    @JSONField(name = "code")
    var code: String? = null
    @JSONField(name = "message")
    var message: String? = null
    @JSONField(name = "resultCode")
    var resultCode: String? = null
}
