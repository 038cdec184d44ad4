/*
 * Holds nullable limit and marker values; fastjson omits null fields on output by default.
 */
package com.mivano.databox.webview.rpc.idl

import com.alibaba.fastjson.annotation.JSONField

class SearchCollectItemRequest(
    @JSONField(name = "limit")
    var limit: Int? = null,
    @JSONField(name = "marker")
    var marker: String? = null
)
