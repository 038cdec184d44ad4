/*
 * Holds a single nullable content string read from the JSON key content.
 */
package com.mivano.databox.jsbridge.request

import com.alibaba.fastjson.annotation.JSONField

class SaveImageRequest {
    @JSONField(name = "content")
    var content: String? = null
}
