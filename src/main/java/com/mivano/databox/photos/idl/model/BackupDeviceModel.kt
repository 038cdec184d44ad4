/*
 * Describes one backup device with its id, model, name and type as nullable strings, plus a
 * display name.
 */
package com.mivano.databox.photos.idl.model

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class BackupDeviceModel : Serializable {
    @JSONField(name = "device_id")
    var deviceId: String? = null
    @JSONField(name = "device_model")
    var deviceModel: String? = null
    @JSONField(name = "device_name")
    var deviceName: String? = null
    @JSONField(name = "device_type")
    var deviceType: String? = null
    /**
     * Unlike the other fields this one is non-null, starts as an empty string and maps to the
     * display_name_v2 key.
     */
    @JSONField(name = "display_name_v2")
    var displayName: String = ""
}
