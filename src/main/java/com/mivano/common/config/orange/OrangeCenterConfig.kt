/*
 * Groups default items, keyed by item name, under one remote-config namespace.
 */
package com.mivano.common.config.orange

data class OrangeCenterConfig(
    val namespace: String,
    val items: Map<String, OrangeCenterConfigItem> = emptyMap(),
)
