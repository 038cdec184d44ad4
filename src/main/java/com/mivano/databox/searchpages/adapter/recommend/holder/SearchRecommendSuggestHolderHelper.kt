/*
 * Binds the suggestion section of the search recommend list as two equal columns of text entries.
 * Old entries are cleared at once. New ones are added in a posted block, after the flexbox has
 * been laid out and has a real width. A tap on an entry reports the section object and that
 * entry's text to the adapter callback.
 */
package com.mivano.databox.searchpages.adapter.recommend.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.searchpages.R
import com.mivano.databox.searchpages.adapter.recommend.SearchRecommendAdapter
import com.mivano.databox.searchpages.adapter.recommend.SearchRecommendAdapter.SearchRecommendAdapterCallback
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendBaseObject
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendSuggestObject
import com.mivano.databox.searchpages.databinding.ItemSearchSectionSuggestItemBinding
import com.google.android.flexbox.FlexboxLayout

class SearchRecommendSuggestHolderHelper(callback: SearchRecommendAdapterCallback) :
    SearchRecommendBaseHolderHelper(callback) {

    override fun convert(
        helper: BaseViewHolder,
        adapter: SearchRecommendAdapter,
        item: SearchRecommendBaseObject
    ) {
        if (item is SearchRecommendSuggestObject)
            convert(helper, adapter, item)
    }

    fun convert(
        helper: BaseViewHolder,
        adapter: SearchRecommendAdapter,
        item: SearchRecommendSuggestObject
    ) {
        val inflater = LayoutInflater.from(adapter.context)
        //词条列表
        val textList = item.textList
        val flexBox = helper.getView<FlexboxLayout>(R.id.flexbox)
        // This clearing runs at bind time, before the posted block below adds the new entries.
        flexBox.removeAllViews()
        //等列排列词条，两列
        flexBox.post {
            // Half the width, truncated. For example, a width of 1001 px gives 500 px per entry,
            // so two entries fill one line and the third wraps.
            val width = (flexBox.width / 2.0).toInt()
            for (text in textList) {
                // The entry is inflated without being attached, so it can be added below with
                // explicit layout params.
                val binding = ItemSearchSectionSuggestItemBinding.inflate(inflater, flexBox, false)
                binding.tvName.visibility = View.VISIBLE
                binding.tvName.text = text
                binding.tvName.setOnClickWithTracking {
                    callback.onRecommendItemClick(item,text)
                }
                // The fixed column width set here overrides any width from the entry's own layout.
                flexBox.addView(binding.root, FlexboxLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
    }
}
