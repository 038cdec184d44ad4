/*
 * Holds a device's used and total capacity as doubles, both starting at zero.
 */
package com.mivano.databox.channelbackup.service.idl.model

import java.io.Serializable

class BackupDeviceCapacity : Serializable {
    //已使用容量
    var useSize = 0.0

    //总容量
    var totalSize = 0.0
}
