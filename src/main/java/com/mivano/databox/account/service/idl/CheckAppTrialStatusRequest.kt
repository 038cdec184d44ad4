/*
 * Carries the same three nullable identifiers as CheckAppPermissionRequest, mapped to identically
 * named JSON keys for a trial status check.
 */
package com.mivano.databox.account.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class CheckAppTrialStatusRequest (
    @JSONField(name="appId")
    var appId: String? = null,
    @JSONField(name="driveId")
    var driveId: String? = null,
    @JSONField(name="fileId")
    var fileId: String? = null
) : Serializable {

}
