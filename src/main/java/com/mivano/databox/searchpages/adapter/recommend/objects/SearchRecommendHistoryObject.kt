/*
 * Holds history query strings as one row; canShowDisplayAll is false when not given.
 */
package com.mivano.databox.searchpages.adapter.recommend.objects

open class SearchRecommendHistoryObject(
        val textList: List<String>,
        val canShowDisplayAll: Boolean = false
) : SearchRecommendBaseObject() {

    override fun getItemType(): Int = TYPE_SECTION_HISTORY
}
