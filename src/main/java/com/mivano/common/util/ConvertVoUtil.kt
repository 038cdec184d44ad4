package com.mivano.common.util

/**
 * Nullable values of the models, with a default for null.
 */
object ConvertVoUtil {

    @JvmStatic
    fun convertLong(value: Long?, defaultValue: Long): Long = value ?: defaultValue

    @JvmStatic
    fun toLong(value: String?, defaultValue: Long): Long = value?.toLongOrNull() ?: defaultValue
}
