/*
 * Binds share-receive search results into list rows that switch between a selection mode and a
 * normal mode. In selection mode each row shows a tick or empty indicator and takes its selected
 * look from the item. In normal mode the more-action button shows only if the adapter was built
 * with isSupportMoreAction. Clicks on the row root and the more button are registered for the base
 * adapter's child click handling. setIsSelectState rebinds every row so the mode switch applies at
 * once.
 */
package com.mivano.databox.community.share.receive.search

import android.content.Context
import android.view.View
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import com.mivano.databox.community.share.ShareShowHelper
import com.mivano.databox.community.share.model.SearchInShareReceiveItemModel
import com.mivano.databox.receive.R
import com.mivano.databox.uikit.widgets.CommonIndicator

class ShareReceiveSearchResultAdapter(
    private val context: Context, private val isSupportMoreAction: Boolean
) : BaseQuickAdapter<SearchInShareReceiveItemModel, BaseViewHolder>(R.layout.layout_share_receive_search_list_item) {

    var mIsSelectState = false
    fun setIsSelectState(isSelectState: Boolean) {
        mIsSelectState = isSelectState
        notifyDataSetChanged()
    }

    init {
        setHasStableIds(true)
        setLoadMoreView(SimpleLoadMoreView())
    }

    fun getContext(): Context = context

    fun getSelectedItems(): List<SearchInShareReceiveItemModel> {
        // Reads the selection flags kept on the models, so it reflects toggles made elsewhere even
        // before the rows are rebound.
        return mData.filter { it.isSelected() }
    }

    /**
     * Ids come from the hash of each item's fileId to back setHasStableIds. A position outside the
     * data falls back to the base id, and items without a fileId all share id 0.
     */
    override fun getItemId(position: Int): Long {
        if (position < 0 || position >= data.size) {
            return super.getItemId(position)
        }
        val item = data[position]
        return item.getSearchInShareReceiveItemResponse().fileId?.hashCode()?.toLong() ?: 0
    }

    override fun convert(holder: BaseViewHolder, item: SearchInShareReceiveItemModel?) {
        if (item == null) return
        val layoutRoot = R.id.layoutRoot
        holder.addOnClickListener(layoutRoot)
        val fileMoreAction = R.id.fileMoreAction
        holder.addOnClickListener(fileMoreAction)
        ShareShowHelper.bindShareItemInfo(
            item,
            holder.getView(R.id.ivLogo),
            holder.getView(R.id.tvName),
            holder.getView(R.id.iv_update_tag),
            holder.getView(R.id.tvShareTime),
            holder.getView(R.id.tvShareSize),
            holder.getView(R.id.vSplitDot)
        )

        val selectIcon: CommonIndicator? = holder.getView(R.id.iconSelect)
        val moreActionView = holder.getView<View>(fileMoreAction)
        val layoutRootView = holder.getView<View>(layoutRoot)

        if (mIsSelectState) {
            selectIcon?.visibility = View.VISIBLE
            moreActionView?.visibility = View.GONE

            // Updates the indicator only when its current viewType differs from the one wanted,
            // for example switching from empty to tick after the item is selected.
            val viewType = if (item.isSelected()) "tick" else "empty"
            if (viewType != selectIcon?.viewType) {
                selectIcon?.updateViewType(viewType)
            }
            layoutRootView?.isSelected = item.isSelected()
        } else {
            // Rows are recycled, so both branches reset visibility and the selected look that
            // selection mode may have set.
            if (isSupportMoreAction) {
                selectIcon?.visibility = View.GONE
                moreActionView?.visibility = View.VISIBLE
                layoutRootView?.isSelected = false
            } else {
                selectIcon?.visibility = View.GONE
                moreActionView?.visibility = View.GONE
                layoutRootView?.isSelected = false
            }
        }
    }
}
