/*
 * Describes one collected entry as JSON and is Serializable, so instances can also travel through
 * Java serialization.
 */
package com.mivano.databox.webview.rpc.idl

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class CollectModel:Serializable {
    @JSONField(name = "url")
    var url: String? = null
    @JSONField(name = "gmt_created")
    var gmtCreated: String? = null
    @JSONField(name = "title")
    var title: String? = null
    @JSONField(name = "id")
    var id: Int? = null
    /**
     * Stays null when the incoming JSON has no next_marker key.
     */
    @JSONField(name = "next_marker")
    var nextMarker: String? = null
}
