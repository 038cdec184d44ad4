/*
 * fastjson-mapped response holding one nullable authUrl string, null when absent.
 */
package com.mivano.databox.pha.model

import com.alibaba.fastjson.annotation.JSONField

class AuthUrlResponse {
    @JSONField(name = "authUrl")
    var authUrl: String? = null
}
