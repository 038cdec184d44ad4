/*
 * Holds the trial status as a raw string and a nullable trial count; nothing here checks the
 * string against TrialStatus.
 */
package com.mivano.databox.account.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class CheckAppTrialStatusResponse (

    @JSONField(name="trialStatus")
    var trialStatus: String? = null,
    @JSONField(name="trialTimes")
    var trialTimes: Int? = null

): Serializable {
}
