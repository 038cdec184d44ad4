/*
 * One span of hours within a time range, from startHour to endHour.
 */
package com.mivano.pantransfer.model

import com.alibaba.fastjson.annotation.JSONField

class TimeArray {
    @JSONField(name = "startHour")
    var startHour = 0
    @JSONField(name = "endHour")
    var endHour = 0
}
