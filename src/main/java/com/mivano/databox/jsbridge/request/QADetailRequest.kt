/*
 * Two nullable text fields, type and ask, bound to same-named JSON keys.
 */
package com.mivano.databox.jsbridge.request

import com.alibaba.fastjson.annotation.JSONField

class QADetailRequest {
    @JSONField(name = "type")
    var type: String? = null

    @JSONField(name = "ask")
    var ask: String? = null
}
