/*
 * Holds four nullable request fields that fastjson reads from and writes to the JSON keys named in
 * each JSONField.
 */
package com.mivano.databox.flutter.model

import com.alibaba.fastjson.annotation.JSONField

class FlutterRequest {
    @JSONField(name = "action")
    var action: String? = null

    @JSONField(name = "uri")
    var uri: String? = null

    @JSONField(name = "body")
    var body: String? = null

    @JSONField(name = "headers")
    var headers: Map<String, String>? = null
}
