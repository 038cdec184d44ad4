/*
 * Mutable metadata holder whose orientation, timestamp and coordinates all default to zero.
 */
package com.alibaba.core.models

data class ExifData(
    var orientation: Int = 0,
    var timestamp: Long = 0,
    var latitude: Float = 0.0f,
    var longitude: Float = 0.0f,
)
