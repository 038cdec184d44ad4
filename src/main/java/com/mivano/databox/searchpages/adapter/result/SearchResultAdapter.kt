/*
 * Shows a mixed list of search results in a RecyclerView, giving each row type its own layout and
 * its own binding helper. When the adapter is built, it registers every type's layout with the
 * base multi-item adapter. Then convert finds the helper for each holder's view type and hands
 * binding to it, passing this adapter along. Every helper gets the same callback, so clicks from
 * all row types reach one interface supplied by the caller.
 */
package com.mivano.databox.searchpages.adapter.result

import androidx.activity.ComponentActivity
import androidx.annotation.LayoutRes
import com.mivano.common.recycleview.adapter.BaseMultiItemQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import com.mivano.databox.searchpages.R
import com.mivano.databox.searchpages.adapter.result.holder.SearchResultAlbumImageGroupHolderHelper
import com.mivano.databox.searchpages.adapter.result.holder.SearchResultBaseHolderHelper
import com.mivano.databox.searchpages.adapter.result.holder.SearchResultBaseImageTextHolderHelper
import com.mivano.databox.searchpages.adapter.result.holder.SearchResultBottomHolderHelper
import com.mivano.databox.searchpages.adapter.result.holder.SearchResultFileHolderHelper
import com.mivano.databox.searchpages.adapter.result.holder.SearchResultSubscriberHolderHelper
import com.mivano.databox.searchpages.adapter.result.holder.SearchResultTitleHolderHelper
import com.mivano.databox.searchpages.adapter.result.holder.SearchResultWebSearchHolderHelper
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultBaseObject

/**
 * The adapter starts with an empty list, so rows appear only after data is handed to the base
 * adapter later.
 */
class SearchResultAdapter(
    val context: ComponentActivity,
    val callback: SearchResultAdapterCallback
) : BaseMultiItemQuickAdapter<SearchResultBaseObject, BaseViewHolder>(emptyList()) {

    /**
     * Pairs a layout with the helper that fills it; one helper class can serve several types, as
     * types 100, 300 and 400 all use the image-text helper.
     */
    data class Config(
        @LayoutRes val layoutId: Int,
        val viewHelper: SearchResultBaseHolderHelper
    )

    // Item view type -> layout and the helper that binds it
    private val mConfigMap: Map<Int, Config> = mapOf(
        0 to Config(
            R.layout.item_search_section_title,
            SearchResultTitleHolderHelper(callback)
        ),
        1 to Config(
            R.layout.item_search_section_bottom,
            SearchResultBottomHolderHelper(callback)
        ),
        100 to Config(
            R.layout.item_search_scene,
            SearchResultBaseImageTextHolderHelper(callback)
        ),
        200 to Config(
            R.layout.item_search_file,
            SearchResultFileHolderHelper(callback)
        ),
        300 to Config(
            R.layout.item_search_simple_image_text,
            SearchResultBaseImageTextHolderHelper(callback)
        ),
        301 to Config(
            R.layout.item_search_simple_image_group,
            SearchResultAlbumImageGroupHolderHelper(callback)
        ),
        400 to Config(
            R.layout.item_search_simple_image_text,
            SearchResultBaseImageTextHolderHelper(callback)
        ),
        500 to Config(
            R.layout.item_search_subscriber,
            SearchResultSubscriberHolderHelper(callback)
        ),
        10 to Config(
            R.layout.item_search_whole_web,
            SearchResultWebSearchHolderHelper(callback)
        ),
    )

    init {
        /**
         * Sets a simple footer view that the base adapter shows for load-more.
         */
        setLoadMoreView(SimpleLoadMoreView())
        mConfigMap.forEach {
            // Each key becomes a view type the base adapter can inflate; an item whose type is not
            // a key here has no layout registered.
            addItemType(it.key, it.value.layoutId)
        }
    }

    override fun convert(helper: BaseViewHolder, item: SearchResultBaseObject) {
        // The holder's view type is the same key used in init, so the lookup finds the Config
        // whose layout was inflated for this row.
        val config = mConfigMap[helper.itemViewType]
        // For a view type missing from the map, the safe calls skip binding and the row keeps its
        // inflated layout.
        config?.viewHelper?.convert(helper, this, item)
    }

    /**
     * All helpers report clicks through this interface; what extra holds depends on which helper
     * sends it.
     */
    interface SearchResultAdapterCallback {
        fun onResultSectionTitleClick(item: SearchResultBaseObject, vararg extra: Any)
        fun onResultItemClick(item: SearchResultBaseObject, vararg extra: Any)
        fun onResultItemLocationClick(item: SearchResultBaseObject, vararg extra: Any)
        fun onResultItemMoreClick(item: SearchResultBaseObject, vararg extra: Any)
        fun onResultItemLoadClick(item: SearchResultBaseObject, vararg extra: Any)
    }
}
