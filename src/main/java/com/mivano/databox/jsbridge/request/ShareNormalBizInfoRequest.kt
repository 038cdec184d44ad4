/*
 * Holds a JSON request pairing an optional logo string with optional text.
 */
package com.mivano.databox.jsbridge.request

import com.alibaba.fastjson.annotation.JSONField

class ShareNormalBizInfoRequest {
    @JSONField(name = "logo")
    var logo: String? = null

    @JSONField(name = "text")
    var text: String? = null
}
