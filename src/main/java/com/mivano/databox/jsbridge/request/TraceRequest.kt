/*
 * Holds a trace event that fastjson decodes from JSON, with page details and an optional map of
 * string extras.
 */
package com.mivano.databox.jsbridge.request

import com.alibaba.fastjson.annotation.JSONField

class TraceRequest {
    @JSONField(name = "eventName")
    var eventName: String? = null

    /**
     * Stays null when the JSON has no extras key.
     */
    @JSONField(name = "extras")
    var extras: Map<String, String>? = null

    @JSONField(name = "pageName")
    var pageName: String? = null

    @JSONField(name = "pageSpm")
    var pageSpm: String? = null

    @JSONField(name = "traceType")
    var traceType: String? = null
}
