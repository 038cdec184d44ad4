/*
 * Names the mymemory domain with its list and detail entries.
 */
package com.mivano.databox.navigation.constants

object MemoryRoute {
    const val domain = "mymemory"
    const val KEY_LIST = "list"
    const val KEY_DETAIL = "detail"
}
