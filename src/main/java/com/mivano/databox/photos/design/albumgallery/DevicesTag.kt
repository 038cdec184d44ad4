/*
 * Value holder for one device tag; only type is required, and every string defaults to empty.
 */
package com.mivano.databox.photos.design.albumgallery

data class DevicesTag @JvmOverloads constructor(

    val deviceName: String = "",
    val deviceId: String = "",
    val deviceModel: String = "",
    val deviceType: String = "",
    val displayName: String = "",
    val type: DeviceTagType
)
