/*
 * Wraps one nullable url that fastjson writes and reads under the key url.
 */
package com.mivano.databox.webview.rpc.idl

import com.alibaba.fastjson.annotation.JSONField

class SearchCollectDetailsRequest(
    @JSONField(name = "url")
    var url: String? = null
)
