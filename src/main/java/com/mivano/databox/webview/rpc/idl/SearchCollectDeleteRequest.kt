/*
 * Wraps one nullable id that fastjson writes and reads under the key id.
 */
package com.mivano.databox.webview.rpc.idl

import com.alibaba.fastjson.annotation.JSONField

class SearchCollectDeleteRequest(
    @JSONField(name = "id")
    var id: Int? = null
)
