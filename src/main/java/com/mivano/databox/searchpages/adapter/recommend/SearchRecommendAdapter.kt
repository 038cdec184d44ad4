/*
 * Multi-type list adapter for the search recommendation screen. Each row type number maps to a
 * Config that holds a layout and a helper object. The init block registers every layout with the
 * base adapter. At bind time, convert looks up the row's view type and hands the row to that
 * type's helper. Each helper gets the same callback, which reports clicks on titles, items,
 * bottoms and result locations back to the owner.
 */
package com.mivano.databox.searchpages.adapter.recommend

import androidx.activity.ComponentActivity
import androidx.annotation.LayoutRes

import com.mivano.common.recycleview.adapter.BaseMultiItemQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import com.mivano.databox.searchpages.R
import com.mivano.databox.searchpages.adapter.recommend.holder.SearchRecommendBaseHolderHelper
import com.mivano.databox.searchpages.adapter.recommend.holder.SearchRecommendCategoryHolderHelper
import com.mivano.databox.searchpages.adapter.recommend.holder.SearchRecommendGuessHolderHelper
import com.mivano.databox.searchpages.adapter.recommend.holder.SearchRecommendHistoryHolderHelper
import com.mivano.databox.searchpages.adapter.recommend.holder.SearchRecommendQuickHolderHelper
import com.mivano.databox.searchpages.adapter.recommend.holder.SearchRecommendSuggestHolderHelper
import com.mivano.databox.searchpages.adapter.recommend.holder.SearchRecommendTitleHolderHelper
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendBaseObject

/**
 * The list starts empty, so rows must be supplied through the base adapter after construction.
 */
class SearchRecommendAdapter(val context: ComponentActivity, val callback: SearchRecommendAdapterCallback) : BaseMultiItemQuickAdapter<SearchRecommendBaseObject, BaseViewHolder>(
    emptyList()) {
    /**
     * Row type codes are spaced by hundreds. A code that has no entry in mConfigMap gets no layout
     * registered, and convert leaves such rows unbound.
     */
    companion object {
        // 分区标题的itemType
        private const val RECOMMEND_SECTION_TITLE = 0
        // 历史词的itemType
        private const val RECOMMEND_HISTORY_ITEM = 100
        // 联想词的itemType
        private const val RECOMMEND_SUGGEST_ITEM = 200
        // 类型的itemType
        private const val RECOMMEND_CATEGORY_ITEM = 300
        // 快捷入口的itemType
        private const val RECOMMEND_QUICK_ITEM = 400
        // 猜你想搜的itemType
        private const val RECOMMEND_GUESS_ITEM = 500
    }

    /**
     * The layout id and the helper are kept apart, so two types can share a layout yet bind it
     * differently. CATEGORY and QUICK both use item_search_section_category_group but have their
     * own helpers.
     */
    data class Config(@LayoutRes val layoutId: Int, val viewHelper: SearchRecommendBaseHolderHelper)

    /**
     * 所有itemType配置集合
     */
    private val mConfigMap = mapOf(
        RECOMMEND_SECTION_TITLE to Config(R.layout.item_search_section_title, SearchRecommendTitleHolderHelper(callback)),
        RECOMMEND_HISTORY_ITEM to Config(R.layout.item_search_section_history_group, SearchRecommendHistoryHolderHelper(callback)),
        RECOMMEND_SUGGEST_ITEM to Config(R.layout.item_search_section_suggest_group, SearchRecommendSuggestHolderHelper(callback)),
        RECOMMEND_CATEGORY_ITEM to Config(R.layout.item_search_section_category_group, SearchRecommendCategoryHolderHelper(callback)),
        RECOMMEND_QUICK_ITEM to Config(R.layout.item_search_section_category_group, SearchRecommendQuickHolderHelper(callback)),
        RECOMMEND_GUESS_ITEM to Config(R.layout.item_search_section_guess_group, SearchRecommendGuessHolderHelper(callback))
    )

    /**
     * 定义回调,extra为附加参数
     */
    interface SearchRecommendAdapterCallback {
        //1.分区标题点击回调
        fun onRecommendSectionTitleClick(item: SearchRecommendBaseObject, vararg extra: Any)

        //2.item点击回调
        fun onRecommendItemClick(item: SearchRecommendBaseObject, vararg extra: Any)

        //3.底部点击回调
        fun onRecommendBottomClick(item: SearchRecommendBaseObject, vararg extra: Any)

        //4.搜索页点击定位
        fun onResultItemLocationClick(item: SearchRecommendBaseObject, vararg extra: Any)
    }

    /**
     * Properties and init blocks run in declaration order. mConfigMap is declared above this
     * block, so it is already filled here; moving this block above it would leave the map null.
     */
    init {
        setLoadMoreView(SimpleLoadMoreView())
        // mapOf keeps insertion order, so types are registered in the order they are listed. Each
        // key is tied to its layout for view inflation.
        mConfigMap.forEach { (key, config) ->
            addItemType(key, config.layoutId)
        }
    }

    /**
     * Called by the base adapter for every row it binds.
     */
    override fun convert(helper: BaseViewHolder, item: SearchRecommendBaseObject) {
        // One helper instance serves all rows of its type, since the map is built once per
        // adapter. An unknown view type skips binding through the ?: return.
        mConfigMap[helper.itemViewType]?.apply {
            // this@SearchRecommendAdapter passes the adapter, not the Config that apply uses as
            // its receiver.
            viewHelper.convert(helper, this@SearchRecommendAdapter, item)
        } ?: return
    }
}
