/*
 * Wraps a list of quick-search entries as one row of the quick section type.
 */
package com.mivano.databox.searchpages.adapter.recommend.objects

import com.mivano.databox.searchpages.SearchQuick

class SearchRecommendQuickObject(
        val quickList: List<SearchQuick>
) : SearchRecommendBaseObject() {
    override fun getItemType(): Int = TYPE_SECTION_QUICK
}
