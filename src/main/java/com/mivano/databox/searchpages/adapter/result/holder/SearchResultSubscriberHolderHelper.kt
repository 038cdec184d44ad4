/*
 * Binds a row for a subscriber search result. It first runs the parent helper's binding, then, for
 * SearchResultSubscriberObject items only, sets the layoutAction TextView from the subscriber's
 * isFollowing flag and sends taps on it to the adapter callback's onResultItemMoreClick.
 */
package com.mivano.databox.searchpages.adapter.result.holder

import android.widget.TextView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.searchpages.R
import com.mivano.databox.searchpages.adapter.result.SearchResultAdapter
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultBaseObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultSubscriberObject

/**
 * 搜索订阅人Holder的helper
 */
class SearchResultSubscriberHolderHelper(callback: SearchResultAdapter.SearchResultAdapterCallback) :
    SearchResultBaseImageTextHolderHelper(callback) {

    override fun convert(helper: BaseViewHolder, adapter: SearchResultAdapter, item: SearchResultBaseObject) {
        super.convert(helper, adapter, item)
        if (item is SearchResultSubscriberObject) {
            val searchResultSubscriber = item.subscriber
            val subBtn = helper.getView(R.id.layoutAction) as TextView
            // The label and the selected state both come from isFollowing. A followed subscriber
            // shows follow_followed with the button selected, and anyone else shows follow_go with
            // it unselected.
            subBtn.setText(if (searchResultSubscriber.isFollowing) R.string.follow_followed else R.string.follow_go)
            subBtn.isSelected = searchResultSubscriber.isFollowing
            // The listener is set again on each bind, so a recycled row reports its current item.
            subBtn.setOnClickWithTracking {
                callback.onResultItemMoreClick(item)
            }

        }
    }
}
