/*
 * Event name paired with its cached payload map, which starts empty.
 */
package com.mivano.common.channel

import java.io.Serializable

class Event(// 事件名称
    val eventName: String
) : Serializable {
    var data: Map<String, Any> = HashMap()
}
