/*
 * Request carrying one device id, serialized under its property name.
 */
package com.mivano.databox.channelbackup.service.idl.model

import java.io.Serializable

class SuggestDeviceDisplayNameRequest : Serializable {
    var deviceId: String? = null
}
