/*
 * Holds the download configuration returned by the transfer service, with fastjson mapping each
 * JSON key to the same-named property.
 */
package com.mivano.pantransfer.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class DownloadConfigResponse : Serializable {
    @JSONField(name = "memberReferValue")
    var memberReferValue = 0
    @JSONField(name = "vipDiffReferValue")
    var vipDiffReferValue: Long = 0
    @JSONField(name = "timeRangeConfigs")
    var timeRangeConfigs: List<TimeRangeConfig>? = null
}
