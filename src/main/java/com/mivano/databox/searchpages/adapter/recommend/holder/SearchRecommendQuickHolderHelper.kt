/*
 * Builds the quick-entry section of the search recommend list. It clears the section's flexbox and
 * fills it with one icon-and-label entry for each quick item. A tap on an entry reports both the
 * section object and that entry to the adapter callback.
 */
package com.mivano.databox.searchpages.adapter.recommend.holder

import android.view.LayoutInflater
import android.view.View
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.searchpages.R
import com.mivano.databox.searchpages.adapter.recommend.SearchRecommendAdapter
import com.mivano.databox.searchpages.adapter.recommend.SearchRecommendAdapter.SearchRecommendAdapterCallback
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendBaseObject
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendQuickObject
import com.mivano.databox.searchpages.databinding.ItemSearchSectionQuickItemBinding
import com.google.android.flexbox.FlexboxLayout

class SearchRecommendQuickHolderHelper(callback: SearchRecommendAdapterCallback) :
    SearchRecommendBaseHolderHelper(callback) {

    override fun convert(
        helper: BaseViewHolder,
        adapter: SearchRecommendAdapter,
        item: SearchRecommendBaseObject
    ) {
        // The base dispatch acts only on quick objects, and any other item type leaves the row as
        // it was.
        if (item is SearchRecommendQuickObject)
            convert(helper, adapter, item)
    }

    fun convert(
        helper: BaseViewHolder,
        adapter: SearchRecommendAdapter,
        item: SearchRecommendQuickObject
    ) {
        val inflater = LayoutInflater.from(adapter.context)
        //快捷入口
        val flexBox = helper.getView<FlexboxLayout>(R.id.flexbox)
        // Holders are recycled, so old entries must be cleared first, or each rebind would append
        // a second set.
        flexBox.removeAllViews()
        //排列
        for (quick in item.quickList) {
            // Passing true attaches the inflated entry to the flexbox at once, so no separate
            // addView call is needed.
            val view = ItemSearchSectionQuickItemBinding.inflate(inflater, flexBox, true)
            view.tvName.visibility = View.VISIBLE
            view.tvName.setText(quick.textResId)
            view.ivIcon.setImageResource(quick.iconResId)
            view.root.setOnClickWithTracking {
                // The listener captures this item and entry, so each entry reports its own data.
                callback.onRecommendItemClick(item,quick)
            }
        }
    }
}
