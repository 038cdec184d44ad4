/*
 * Serializable fastjson request holding an optional device name and model name, both null by
 * default.
 */
package com.mivano.databox.account.service.idl.user

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class DeviceLikenessListRequest constructor(
        @JSONField(name = "deviceName")
        var deviceName: String? = null,
        @JSONField(name = "modelName")
        var modelName: String? = null
) : Serializable {
}
