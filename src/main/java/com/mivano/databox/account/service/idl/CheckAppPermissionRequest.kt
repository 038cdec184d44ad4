/*
 * Carries an appId, driveId and fileId as a serializable request, each bound to its own JSON key
 * and nullable.
 */
package com.mivano.databox.account.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class CheckAppPermissionRequest (
    @JSONField(name="appId")
    var appId: String? = null,
    @JSONField(name="driveId")
    var driveId: String? = null,
    @JSONField(name="fileId")
    var fileId: String? = null
) : Serializable {
}
