/*
 * Joins a nullable collection with a separator, comma by default; null gives an empty string.
 */
@file:JvmName("CollectionUtilKt")

package com.mivano.common.util

fun <T> Collection<T>?.join(separator: CharSequence = ","): String {
    if (this == null) return ""
    return joinToString(separator = separator)
}
