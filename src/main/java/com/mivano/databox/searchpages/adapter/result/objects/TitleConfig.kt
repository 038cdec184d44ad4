/*
 * Title text with a small-size flag that defaults to false.
 */
package com.mivano.databox.searchpages.adapter.result.objects

data class TitleConfig(
    val text: String,
    val isSmall: Boolean = false
)
