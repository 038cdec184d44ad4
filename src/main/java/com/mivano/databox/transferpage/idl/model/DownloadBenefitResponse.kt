/*
 * Maps a download-benefit reply from JSON onto trial fields through fastjson key names. Numbers
 * left unset stay 0 and strings stay empty, so a missing key cannot be told apart from a zero or
 * blank value.
 */
package com.mivano.databox.transferpage.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class DownloadBenefitResponse : Serializable {
    /**
     * 权益赠送时长
     */
    @JSONField(name = "trialDuration")
    var trialDuration = 0

    /**
     * 试用结束时间
     */
    @JSONField(name = "trialEndTime")
    var trialEndTime: Long = 0

    /**
     * 开始时间
     */
    @JSONField(name = "trialStartTime")
    var trialStartTime: Long = 0

    @JSONField(name = "identity")
    var identity: String = ""

    /**
     * 试用状态
     */
    @JSONField(name = "trialStatus")
    var trialStatus: String = ""
}
