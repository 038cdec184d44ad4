/*
 * One key's name and its fallback value, which may be null.
 */
package com.mivano.common.config.orange

data class OrangeCenterConfigItem(
    val name: String,
    val defaultValue: String?,
)
