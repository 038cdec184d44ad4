package com.mivano.databox.account.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * The drives of the signed-in user.
 */
class ListMyDrivesResponse(
    @JSONField(name="items")
    var items: List<DriveInfoModel>? = null
) : Serializable {
}
