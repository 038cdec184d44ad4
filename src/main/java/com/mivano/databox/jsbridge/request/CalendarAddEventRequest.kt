/*
 * Parameters for adding a calendar event. Absent keys leave `remindersSeconds` null, both times at
 * 0, and `rrule` empty. An explicit JSON null makes the times or `rrule` null.
 */
package com.mivano.databox.jsbridge.request

import com.alibaba.fastjson.annotation.JSONField

class CalendarAddEventRequest {

    @JSONField(name = "remindersSeconds")
    var remindersSeconds: Int? = null

    @JSONField(name = "title")
    var title: String = ""

    @JSONField(name = "description")
    var description: String = ""

    @JSONField(name = "startTime")
    var startTime: Long? = 0

    @JSONField(name = "endTime")
    var endTime: Long? = 0

    @JSONField(name = "rrule")
    var rrule: String? = ""
}
