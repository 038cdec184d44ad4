/*
 * Returns argument key as T, or null when the call is null or the value isn't T.
 */
package com.mivano.databox.flutter

import io.flutter.plugin.common.MethodCall

inline fun <reified T> MethodCall?.safeArgument(key: String): T? {
    val value: Any? = try {
        this?.argument<Any>(key)
    } catch (_: ClassCastException) {
        null
    }
    return if (value is T) value else null
}
