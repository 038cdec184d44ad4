/*
 * Request to open a page: url and mode stay null if absent, and closeCurrentPage is false unless
 * the JSON sets it.
 */
package com.mivano.databox.jsbridge.request

import com.alibaba.fastjson.annotation.JSONField

class OpenRequest {
    @JSONField(name = "url")
    var url: String? = null

    @JSONField(name = "mode")
    var mode: String? = null

    @JSONField(name = "closeCurrentPage")
    var closeCurrentPage = false
}
