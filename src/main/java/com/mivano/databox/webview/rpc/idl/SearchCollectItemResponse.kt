/*
 * Wraps a list of CollectModel entries under the JSON key items.
 */
package com.mivano.databox.webview.rpc.idl

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class SearchCollectItemResponse : Serializable {
    /**
     * Starts empty rather than null, though an explicit null in the JSON can still replace it.
     */
    @JSONField(name = "items")
    var items: List<CollectModel>? = emptyList()
}
