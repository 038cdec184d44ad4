/*
 * Holds one filter tag's display text, its tag type, and the device or channel key it matches.
 */
package com.mivano.databox.photos.data

data class RemoteAlbumTag @JvmOverloads constructor(
    val displayName: String = "",
    val type: TagType,
    val deviceId: String = "",
    val deviceName: String = "",
    val channel: String = ""
)
