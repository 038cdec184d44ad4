/*
 * One level's entry in the download configuration's timeRangeConfigs list, with its hour spans and
 * a description.
 */
package com.mivano.pantransfer.model

import com.alibaba.fastjson.annotation.JSONField

class TimeRangeConfig {
    @JSONField(name = "level")
    var level = 0
    @JSONField(name = "timeRange")
    var timeRange: List<TimeArray>? = null
    @JSONField(name = "description")
    var description = ""
}
