/*
 * Base for search-result row binders: it holds the adapter callback used for click handling,
 * shares the outer margin sizes in dp, and offers a convert that does nothing until a subclass
 * overrides it.
 */
package com.mivano.databox.searchpages.adapter.result.holder

import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.searchpages.adapter.result.SearchResultAdapter
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultBaseObject

abstract class SearchResultBaseHolderHelper(
    val callback: SearchResultAdapter.SearchResultAdapterCallback
) {

    companion object {
        const val MARGIN_TOP = 8f
        const val MARGIN_BOTTOM = 16f
    }

    open fun convert(
        helper: BaseViewHolder,
        adapter: SearchResultAdapter,
        item: SearchResultBaseObject
    ) {}

}
