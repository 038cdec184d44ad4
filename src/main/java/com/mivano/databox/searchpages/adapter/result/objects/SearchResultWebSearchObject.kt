/*
 * Holds a web-search row's label and its query text, reported as type 10.
 */
package com.mivano.databox.searchpages.adapter.result.objects

class SearchResultWebSearchObject(
    val title: String,
    val queryText: String
) : SearchResultBaseObject() {
    override fun getItemType(): Int = 10
}
