package com.mivano.databox.searchpages

import android.content.Context

import com.mivano.common.util.DateUtil
import com.mivano.databox.filecore.idl.`object`.file.FileObject

/**
 * Without a location only the formatted update time is returned; otherwise " · " joins it to the
 * localized location text.
 */
fun FileObject.getInfoText(context: Context): String {
    val dateText = DateUtil.formatDateTime(this.updatedAt)
    val location = location
    if (location.isNullOrEmpty()) {
        return dateText
    }
    return "$dateText · ${context.getString(R.string.search_file_location, location)}"
}

fun FileObject.getDateTimeText(context: Context): String {
    val dateText = DateUtil.formatDateTime(this.updatedAt)
    return dateText
}

/**
 * Starts with the " · " separator, and is empty when there is no location.
 */
fun FileObject.getLocationText(context: Context): String {
    val location = location
    if (location.isNullOrEmpty()) {
        return ""
    }
    return " · ${context.getString(R.string.search_file_location, location)}"
}
