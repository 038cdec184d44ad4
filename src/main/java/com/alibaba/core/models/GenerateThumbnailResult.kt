/*
 * Bundles a bitmap, a mutable string-to-string thumbnail map and an image path.
 */
package com.alibaba.core.models

import android.graphics.Bitmap

data class GenerateThumbnailResult(
    val bmp: Bitmap,
    val thumbnails: MutableMap<String, String>,
    val fixedImagePath: String,
)
