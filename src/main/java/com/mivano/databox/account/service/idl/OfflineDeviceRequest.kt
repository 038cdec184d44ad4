package com.mivano.databox.account.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Takes a device offline; token is the identity-verification token that allows it.
 */
class OfflineDeviceRequest(
    @JSONField(name="deviceId")
    var deviceId: String? = null,
    @JSONField(name="token")
    var token: String? = null
) : Serializable {
}
