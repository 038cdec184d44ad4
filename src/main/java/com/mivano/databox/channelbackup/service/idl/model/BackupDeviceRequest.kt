/*
 * Request body with a single device id, mapped to the JSON key deviceId.
 */
package com.mivano.databox.channelbackup.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class BackupDeviceRequest: Serializable{
    @JSONField(name = "deviceId")
    var deviceId: String? = null
}
