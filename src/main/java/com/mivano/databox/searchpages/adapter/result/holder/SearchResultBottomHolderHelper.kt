/*
 * Binds the footer row of the search results: it shows the item's title in tvBottom and reports
 * taps through onResultItemLoadClick, passing along the item's extra values. Items of other types
 * are skipped.
 */
package com.mivano.databox.searchpages.adapter.result.holder

import android.widget.TextView

import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.searchpages.R
import com.mivano.databox.searchpages.adapter.result.SearchResultAdapter
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultBaseObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultBottomObject

class SearchResultBottomHolderHelper(
    callback: SearchResultAdapter.SearchResultAdapterCallback
) : SearchResultBaseHolderHelper(callback) {
    override fun convert(
        helper: BaseViewHolder,
        adapter: SearchResultAdapter,
        item: SearchResultBaseObject
    ){
        if (item !is SearchResultBottomObject) return
        // The smart cast after the check selects the typed overload below.
        convert(helper, adapter, item)
    }

    fun convert(
        helper: BaseViewHolder,
        adapter: SearchResultAdapter,
        item: SearchResultBottomObject
    ){
        helper.getView<TextView>(R.id.tvBottom).apply {
            text = item.title
            setOnClickListener {
                // The spread operator passes each element of item.extra to the callback as a
                // separate vararg.
                callback.onResultItemLoadClick(item, *item.extra)
            }
        }
    }
}
