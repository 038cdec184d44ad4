/*
 * Carries a widget id and a target group id, which fastjson reads and writes under those same key
 * names.
 */
package com.mivano.databox.idl.model.app

import com.alibaba.fastjson.annotation.JSONField

data class WidgetChangeGroupRequest constructor(
        @JSONField(name = "widgetId") val widgetId: String,
        @JSONField(name = "groupId") val groupId: String
)
