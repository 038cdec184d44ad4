/*
 * Reads an image's EXIF tags into an ExifData. getExifData opens the file once and fills
 * timestamp, latitude, longitude and orientation in separate tryBlock calls, so a field that fails
 * to parse keeps its ExifData default while the others are still set.
 */
package com.alibaba.core

import androidx.exifinterface.media.ExifInterface
import com.alibaba.core.models.ExifData
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Gets the EXIF timestamp, location and orientation data of an image
 * @param imgUrl
 */
fun getExifData(imgUrl: String) : ExifData {
    val exifData = ExifData()
    tryBlock {
        val exif = ExifInterface(File(imgUrl).absolutePath)
        tryBlock {
            exifData.timestamp =
                getTimestamp(exif.getAttribute(ExifInterface.TAG_DATETIME))
                    ?: throw NullPointerException()
        }
        tryBlock {
            exifData.latitude =
                (getGpsDegree(exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE))
                    ?: throw NullPointerException()) *
                    (if (exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF) == "S") -1 else 1)
        }
        tryBlock {
            exifData.longitude =
                (getGpsDegree(exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE))
                    ?: throw NullPointerException()) *
                    (if (exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF) == "W") -1 else 1)
        }
        tryBlock {
            exifData.orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,exifData.orientation)
        }
    }
    return exifData
}


/**
 * Turns an EXIF rational triple into decimal degrees by dividing each fraction and scaling minutes
 * by 60 and seconds by 3600, e.g. "40/1,30/1,0/1" gives 40 + 0.5 + 0 = 40.5. Null input, a part
 * count other than three, or any parse error returns null.
 */
private fun getGpsDegree(value: String?) : Float? {
    var result: Float? = null
    value?.let {
        val comp: List<String> = value.split(",")
        if (comp.size == 3) {
            try {
                result = 0.0F
                for ((i, str) in comp.withIndex()) {
                    val pair: Pair<Float, Float> =
                        when (i) {
                            0 -> getGpsPair(str)
                            1 -> Pair(getGpsPair(str).first, getGpsPair(str).second * 60)
                            2 -> Pair(getGpsPair(str).first, getGpsPair(str).second * 3600)
                            else -> return null
                        }
                    result = result?.plus((pair.first / pair.second))
                }
            } catch (ex: Exception) {
                return null
            }
        }
    }
    return result
}


/**
 * A part without "/" makes vals[1] throw, which getGpsDegree catches and turns into null.
 */
private fun getGpsPair(value: String) : Pair<Float, Float> {
    val vals: List<String> = value.split("/")
    val fst: Float = vals[0].toFloat()
    val snd: Float = vals[1].toFloat()
    return Pair(fst, snd)
}


/**
 * Returns epoch milliseconds in the default time zone, or null when the input is null or does not
 * match the EXIF date pattern.
 */
private fun getTimestamp(exifTagDate: String?) : Long? {
    try {
        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.CHINA)
        val date: Date = dateFormat.parse(exifTagDate)
        return date.time
    } catch (ex: Exception) {
        return null
    }
}


// Runs the block, ignoring any exception it throws
private fun tryBlock(block:() -> Unit) {
    try {
        block()
    } catch(ex: Exception) {}
}
