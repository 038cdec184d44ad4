/*
 * Base for the recommend-section binders: it holds the adapter callback that receives clicks, and
 * subclasses override convert to fill a row, calling super first as @CallSuper requires.
 */
package com.mivano.databox.searchpages.adapter.recommend.holder

import androidx.annotation.CallSuper
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.searchpages.adapter.recommend.SearchRecommendAdapter
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendBaseObject

abstract class SearchRecommendBaseHolderHelper(
    val callback: SearchRecommendAdapter.SearchRecommendAdapterCallback
) {

    @CallSuper
    open fun convert(
        helper: BaseViewHolder,
        adapter: SearchRecommendAdapter,
        item: SearchRecommendBaseObject
    ) {
        // do nothing
    }

}
