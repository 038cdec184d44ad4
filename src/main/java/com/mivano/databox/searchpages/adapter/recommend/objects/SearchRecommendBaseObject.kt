/*
 * Base type for search recommendation rows, holding the integer item-type codes that each section
 * subclass returns from getItemType so the sections can be told apart.
 */
package com.mivano.databox.searchpages.adapter.recommend.objects

import com.mivano.common.recycleview.adapter.entity.MultiItemEntity

abstract class SearchRecommendBaseObject : MultiItemEntity {
    companion object {
        const val TYPE_SEARCH_WEB = 10
        const val TYPE_SECTION_TITLE = 0
        const val TYPE_SECTION_BOTTOM = 1
        const val TYPE_SECTION_HISTORY = 100
        const val TYPE_SECTION_SUGGEST = 200
        const val TYPE_SECTION_CATEGORY = 300
        const val TYPE_SECTION_QUICK = 400
        const val TYPE_SECTION_GUESS = 500
    }
}
