/*
 * Holds a JSON request with a title and a list of icon strings, read from the singular key "icon"
 * into the plural `icons` property.
 */
package com.mivano.databox.jsbridge.request

import com.alibaba.fastjson.annotation.JSONField

class SetRightButtonRequest {
    @JSONField(name = "title")
    var title: String? = null

    @JSONField(name = "icon")
    var icons: MutableList<String>? = null
}
