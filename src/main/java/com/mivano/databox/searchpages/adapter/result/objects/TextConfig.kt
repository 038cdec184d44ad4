/*
 * Text plus keywords and a highlight flag, defaulting to an empty list and false.
 */
package com.mivano.databox.searchpages.adapter.result.objects

data class TextConfig(
    val text: String,
    val keywords: List<String> = emptyList(),
    val isHighLight: Boolean = false
)
