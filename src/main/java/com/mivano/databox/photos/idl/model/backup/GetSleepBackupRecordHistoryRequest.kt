/*
 * Request body carrying one device id, serialized by fastjson under the key deviceId.
 */
package com.mivano.databox.photos.idl.model.backup

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class GetSleepBackupRecordHistoryRequest : Serializable {
    @JSONField(name = "deviceId")
    var deviceId: String = ""
}
