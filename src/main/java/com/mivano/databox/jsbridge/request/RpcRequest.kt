/*
 * Carries a call's uri, body text and string header map; any absent key leaves its field null.
 */
package com.mivano.databox.jsbridge.request

import com.alibaba.fastjson.annotation.JSONField

class RpcRequest {
    @JSONField(name = "uri")
    var uri: String? = null

    @JSONField(name = "body")
    var body: String? = null

    @JSONField(name = "headers")
    var headers: Map<String, String>? = null
}
