/*
 * Shows recent search texts as tappable chips in a flexbox, followed by an arrow icon when the
 * item allows expanding. The base-typed convert checks the item type and forwards to the typed
 * overload, which clears and rebuilds the chips on each bind. A chip tap sends its text to the
 * callback, while the arrow tap sends the boolean flag instead.
 */
package com.mivano.databox.searchpages.adapter.recommend.holder

import android.view.LayoutInflater
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.searchpages.R
import com.mivano.databox.searchpages.adapter.recommend.SearchRecommendAdapter
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendBaseObject
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendHistoryObject
import com.mivano.databox.searchpages.databinding.ItemSearchSectionContentIconItemBinding
import com.mivano.databox.searchpages.databinding.ItemSearchSectionHistoryItemBinding
import com.google.android.flexbox.FlexboxLayout

class SearchRecommendHistoryHolderHelper(
    callback: SearchRecommendAdapter.SearchRecommendAdapterCallback
) : SearchRecommendBaseHolderHelper(callback) {

    override fun convert(
        helper: BaseViewHolder,
        adapter: SearchRecommendAdapter,
        item: SearchRecommendBaseObject
    ) {
        super.convert(helper, adapter, item)
        if (item is SearchRecommendHistoryObject) {
            convert(helper, adapter, item)
        }
    }

    fun convert(
        helper: BaseViewHolder,
        adapter: SearchRecommendAdapter,
        item: SearchRecommendHistoryObject
    ) {
        val context = adapter.context
        val inflater = LayoutInflater.from(context)

        val flexbox = helper.getView<FlexboxLayout>(R.id.flexbox)
        val searchHistoryList = item.textList
        val canShowDisplayAll = item.canShowDisplayAll

        // Clearing first stops a recycled row from keeping the chips of a previous item.
        flexbox.removeAllViews()
        searchHistoryList.forEach { text ->
            val bind = ItemSearchSectionHistoryItemBinding.inflate(inflater, flexbox, true)

            bind.tvName.setText(text)

            bind.tvName.setOnClickWithTracking {
                callback.onRecommendItemClick(item, text)
            }
        }

        // The arrow is inflated after the loop, so it always sits after the last chip; with an
        // empty list it is the only child.
        if (canShowDisplayAll) {
            val bind = ItemSearchSectionContentIconItemBinding.inflate(inflater, flexbox, true)

            bind.ivIcon.setImageResource(R.drawable.ic_arrow_down_triangle)

            bind.ivIcon.setOnClickWithTracking {
                // The flag passed here is always true, since this branch only runs when the flag
                // is set.
                callback.onRecommendItemClick(item, canShowDisplayAll)
            }
        }
    }

}
