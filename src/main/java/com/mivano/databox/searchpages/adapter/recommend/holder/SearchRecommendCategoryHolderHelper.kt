/*
 * Fills a flexbox row with one icon-and-label tile per category in a category item, and sends each
 * tile tap back through the shared adapter callback. The base-typed convert checks the item type
 * and then hands off to the typed overload, which rebuilds the tiles from scratch on each bind.
 */
package com.mivano.databox.searchpages.adapter.recommend.holder

import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.searchpages.R
import com.mivano.databox.searchpages.adapter.recommend.SearchRecommendAdapter
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendBaseObject
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendCategoryObject
import com.mivano.databox.searchpages.databinding.ItemSearchSectionCategoryItemBinding
import com.google.android.flexbox.FlexboxLayout

class SearchRecommendCategoryHolderHelper(
    callback: SearchRecommendAdapter.SearchRecommendAdapterCallback
) : SearchRecommendBaseHolderHelper(callback) {

    override fun convert(
        helper: BaseViewHolder,
        adapter: SearchRecommendAdapter,
        item: SearchRecommendBaseObject
    ) {
        super.convert(helper, adapter, item)

        // Items of any other type are ignored, and the row is left as it was.
        if (item is SearchRecommendCategoryObject) {
            convert(helper, adapter, item)
        }
    }

    fun convert(
        helper: BaseViewHolder,
        adapter: SearchRecommendAdapter,
        item: SearchRecommendCategoryObject
    ) {
        val context = adapter.context
        val inflater = LayoutInflater.from(context)

        val flexbox = helper.getView<FlexboxLayout>(R.id.flexbox)

        val categoryList = item.categoryList

        // Rows are recycled, so old tiles must be cleared first, or tiles from an earlier bind
        // would pile up.
        flexbox.removeAllViews()
        categoryList.forEach { category ->
            val bind = ItemSearchSectionCategoryItemBinding.inflate(inflater, flexbox, true)

            bind.tvName.isVisible = true
            bind.tvName.setText(category.textResId)
            bind.ivIcon.setImageResource(category.iconResId)

            // The lambda captures this category, so each tile reports its own entry along with the
            // whole item.
            bind.root.setOnClickWithTracking {
                callback.onRecommendItemClick(item, category)
            }
        }
    }

}
