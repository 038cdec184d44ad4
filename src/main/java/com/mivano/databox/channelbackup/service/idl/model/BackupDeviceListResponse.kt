/*
 * Holds a decoded backup listing with channel items, device items, available size and earliest
 * backup time, plus helpers that count devices and return zero when the device list is absent.
 */
package com.mivano.databox.channelbackup.service.idl.model

import com.alibaba.fastjson.annotation.JSONField

class BackupDeviceListResponse {
    @JSONField(name = "appletItems")
    var appletItems: List<BackupChannelItem>? = null
    @JSONField(name = "availableSize")
    var availableSize: Long = 0
    @JSONField(name = "deviceItems")
    var deviceItems: List<BackupDeviceItem>? = null
    @JSONField(name = "earlyBackupTime")
    var earlyBackupTime: Long = 0

    fun numberOfBackedUpDevice(): Int {
        var count = 0
        if (deviceItems != null) {
            // Only items whose enable flag is true are counted.
            count = deviceItems!!.filter { it -> it.enable }.size
        }
        return count
    }

    fun numberOfDevice(): Int {
        var count = 0
        if (deviceItems != null) {
            count = deviceItems!!.size
        }
        return count
    }
}
