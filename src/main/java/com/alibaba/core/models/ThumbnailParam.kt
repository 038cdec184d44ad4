/*
 * Immutable pair of a maximum edge size and a path, compared by value.
 */
package com.alibaba.core.models

data class ThumbnailParam(
    val maxEdge: Int,
    val path: String,
)
