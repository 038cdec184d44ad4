/*
 * Wraps a list of search categories as one row of the category section type.
 */
package com.mivano.databox.searchpages.adapter.recommend.objects

import com.mivano.databox.search.SearchCategory

open class SearchRecommendCategoryObject(val categoryList: List<SearchCategory>) :
    SearchRecommendBaseObject() {
    override fun getItemType(): Int = TYPE_SECTION_CATEGORY
}
