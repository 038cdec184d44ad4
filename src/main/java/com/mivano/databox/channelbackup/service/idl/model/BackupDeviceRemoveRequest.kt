/*
 * Request body holding one device id, written under the JSON key deviceId.
 */
package com.mivano.databox.channelbackup.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

class BackupDeviceRemoveRequest: Serializable{
    @JSONField(name = "deviceId")
    var deviceId: String? = null
}
