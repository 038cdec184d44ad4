/*
 * Section footer row with an id, a title and a non-null extra array; it reports type 1.
 */
package com.mivano.databox.searchpages.adapter.result.objects

class SearchResultBottomObject(val id: String, val title: String, val extra: Array<Any>) :
    SearchResultBaseObject() {
    override fun getItemType(): Int {
        return TYPE_SECTION_BOTTOM
    }
}
