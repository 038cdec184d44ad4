/*
 * Serializable fastjson model for a trial reply, holding a start time and a status string.
 */
package com.mivano.databox.account.service.idl.business

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class UserTrialResponse : Serializable {
    @JSONField(name = "trialStartTime")
    var trialStartTime: Long? = null
    /**
     * Nothing here limits this to the TRIAL_STATUS_ constants.
     */
    @JSONField(name = "trialStatus")
    var trialStatus: String? = null

}
