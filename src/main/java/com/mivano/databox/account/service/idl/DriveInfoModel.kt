package com.mivano.databox.account.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * One of the user's drives in a ListMyDrivesResponse.
 */
class DriveInfoModel(
    @JSONField(name="driveId")
    var driveId: String? = null,
    @JSONField(name="usedSize")
    var usedSize: Double? = null
) : Serializable {
}
