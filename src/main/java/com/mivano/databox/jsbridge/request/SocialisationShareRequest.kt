/*
 * Fastjson binds the JSON keys of a share request to these properties, with webpage details held
 * in a separate nested object.
 */
package com.mivano.databox.jsbridge.request

import com.alibaba.fastjson.annotation.JSONField

class SocialisationShareRequest {
    /**
     * Stays null when the JSON has no webpageInfo key.
     */
    @JSONField(name = "webpageInfo")
    var webpageInfo: SocialisationShareWebParamsRequest? = null

    @JSONField(name = "type")
    var type: String = ""

    @JSONField(name = "content")
    var content: String = ""

    @JSONField(name = "shareType")
    var shareType: String = ""
}
