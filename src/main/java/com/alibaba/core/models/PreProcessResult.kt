/*
 * Groups a ReturnMessage with EXIF values, a mutable thumbnail map and the original image
 * dimensions.
 */
package com.alibaba.core.models

import com.alibaba.immsdk.ReturnMessage

data class PreProcessResult(
    val result: ReturnMessage,
    val exifData: ExifData,
    val thumbnailData: MutableMap<String, String>,
    val originImageWidth: Int,
    val originImageHeight: Int
)
