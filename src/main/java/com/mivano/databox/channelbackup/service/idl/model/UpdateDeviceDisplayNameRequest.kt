/*
 * Request pairing a device id with the new display name.
 */
package com.mivano.databox.channelbackup.service.idl.model

import java.io.Serializable

class UpdateDeviceDisplayNameRequest : Serializable {
    var displayName: String? = null
    var deviceId: String? = null
}
