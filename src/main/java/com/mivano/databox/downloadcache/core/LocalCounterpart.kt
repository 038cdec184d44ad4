/*
 * Wraps one local File in a value type with data-class equality.
 */
package com.mivano.databox.downloadcache.core

import java.io.File

data class LocalCounterpart(
    val file: File,
)
