/*
 * Binds the row that offers a web search. The generic convert ignores any item that is not a
 * SearchResultWebSearchObject. The typed overload shows tvSearchWeb, fills it with the item's
 * title, and reports taps through the callback's onResultItemClick.
 */
package com.mivano.databox.searchpages.adapter.result.holder

import android.view.View
import android.widget.TextView
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.searchpages.R
import com.mivano.databox.searchpages.adapter.result.SearchResultAdapter
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultBaseObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultWebSearchObject

/**
 * 搜索网页Holder的helper
 */
class SearchResultWebSearchHolderHelper(callback: SearchResultAdapter.SearchResultAdapterCallback) :
    SearchResultBaseHolderHelper(callback) {

    override fun convert(helper: BaseViewHolder, adapter: SearchResultAdapter, item: SearchResultBaseObject) {
        if (item is SearchResultWebSearchObject) {
            // The smart cast makes this call the typed overload below.
            convert(helper, adapter, item)
        }
    }

    fun convert(helper: BaseViewHolder, adapter: SearchResultAdapter, item: SearchResultWebSearchObject) {
        val tvSearchWeb = helper.getView(R.id.tvSearchWeb) as TextView
        // Visibility is set on every bind, so a recycled view never stays hidden.
        tvSearchWeb.visibility = View.VISIBLE
        tvSearchWeb.text = item.title
        tvSearchWeb.setOnClickListener {
            callback.onResultItemClick(item)
        }
    }
}
