/*
 * Plain mutable class, not a data class, so equality uses object identity.
 */
package com.example.myapplication

class ThumbnailEntity(
    var id: String,
    var width: Double,
    var height: Double,
    var composeBitmapPath: String,
    var drawX: Double
)
