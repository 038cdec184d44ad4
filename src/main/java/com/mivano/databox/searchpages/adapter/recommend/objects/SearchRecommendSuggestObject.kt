/*
 * Holds suggestion strings as one row of the suggest section type.
 */
package com.mivano.databox.searchpages.adapter.recommend.objects

open class SearchRecommendSuggestObject(val textList: List<String>) : SearchRecommendBaseObject() {
    override fun getItemType(): Int = TYPE_SECTION_SUGGEST
}
