/*
 * Holds a JSON request carrying one optional title, which stays null when the key is absent.
 */
package com.mivano.databox.jsbridge.request

import com.alibaba.fastjson.annotation.JSONField

class SetTitleRequest {
    @JSONField(name = "title")
    var title: String? = null
}
