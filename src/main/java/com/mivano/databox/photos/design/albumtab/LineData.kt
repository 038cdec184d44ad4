/*
 * Pairs an untyped payload with the LineType that tells how to read it.
 */
package com.mivano.databox.photos.design.albumtab

data class LineData(
    val data: Any,
    val type: LineType
)
