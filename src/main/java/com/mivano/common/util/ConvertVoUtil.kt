package com.mivano.common.util

/**
 * Nullable values of the models, with a default for null.
 */
object ConvertVoUtil {

    @JvmStatic
    fun convertLong(value: Long?, defaultValue: Long): Long = value ?: defaultValue

    @JvmStatic
    fun toLong(value: String?, defaultValue: Long): Long = value?.toLongOrNull() ?: defaultValue

    @JvmStatic
    fun toInt(value: String?, defaultValue: Int): Int = value?.toIntOrNull() ?: defaultValue

    /**
     * A missing or non-numeric value gives 0.
     */
    @JvmStatic
    fun toDouble(value: String?): Double = value?.toDoubleOrNull() ?: 0.0

    @JvmStatic
    fun convertInteger(value: Int?, defaultValue: Int): Int = value ?: defaultValue

    @JvmStatic
    fun convertBoolean(value: Boolean?, defaultValue: Boolean): Boolean = value ?: defaultValue

    /**
     * A value that is not a Boolean gives the default.
     */
    @JvmStatic
    fun objectToBoolean(value: Any?, defaultValue: Boolean): Boolean = value as? Boolean ?: defaultValue
}
