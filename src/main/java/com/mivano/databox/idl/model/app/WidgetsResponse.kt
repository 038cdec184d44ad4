/*
 * Wraps an array of Widget values under the JSON key "result".
 */
package com.mivano.databox.idl.model.app

import com.alibaba.fastjson.annotation.JSONField

import com.mivano.databox.biz.discovery2.model.Widget

data class WidgetsResponse constructor(
        @JSONField(name = "result") val result: Array<Widget>
)
