/*
 * `delta` is typed `Any?`, so it accepts any JSON value.
 */
package com.mivano.databox.jsbridge.request

import com.alibaba.fastjson.annotation.JSONField

class CloseRequest {

    @JSONField(name = "delta")
    var delta: Any? = null

    @JSONField(name = "isInnerWebView")
    var isInnerWebView: Boolean? = null
}
