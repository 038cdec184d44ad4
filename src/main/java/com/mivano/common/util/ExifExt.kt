package com.mivano.common.util

import androidx.exifinterface.media.ExifInterface
import org.json.JSONObject

/**
 * Reads the EXIF the server keeps as JSON text with a file, e.g. {"Orientation":{"value":"6"}}.
 */
object ExifExt {

    /**
     * The orientation tag, or ExifInterface.ORIENTATION_NORMAL when the text is missing or holds none.
     */
    @JvmStatic
    fun loadExifInput(exif: String?): Int {
        if (exif.isNullOrEmpty()) return ExifInterface.ORIENTATION_NORMAL
        return try {
            val orientation = JSONObject(exif).opt(ExifInterface.TAG_ORIENTATION)
            val value = if (orientation is JSONObject) orientation.opt("value") else orientation
            value?.toString()?.trim()?.toIntOrNull() ?: ExifInterface.ORIENTATION_NORMAL
        } catch (e: Exception) {
            ExifInterface.ORIENTATION_NORMAL
        }
    }
}
