/*
 * Wraps a cast target of either device kind and derives a display name for it.
 */
package com.mivano.databox.mediaplayer.video.dlna

import com.youku.multiscreen.Client
import dradelor.sdk.support.messenger.client.bean.EsDevice

class CastClient(
    val type: DeviceType,
    val dlnaClient: Client?,
    val esDevice: EsDevice?,
) {
    enum class DeviceType {
        DLNA,
        ES
    }

    /**
     * The DLNA name wins when both devices are set, and an empty string is returned when neither
     * is.
     */
    val name: String get() {
        return if (dlnaClient != null) {
            dlnaClient.name
        } else if (esDevice != null) {
            esDevice.deviceName
        } else {
            ""
        }
    }
}
