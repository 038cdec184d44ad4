/*
 * Holds one share channel's payload: a type string, web page parameters and content text.
 */
package com.mivano.databox.jsbridge.request

import com.alibaba.fastjson.annotation.JSONField

class ShareNormalChannelRequest {
    @JSONField(name = "type")
    var type: String? = null

    @JSONField(name = "webpageInfo")
    var webpageInfo: SocialisationShareWebParamsRequest? = null

    /**
     * A missing "content" key leaves an empty string here, not null.
     */
    @JSONField(name = "content")
    var content: String = ""
}
