/*
 * Binds a list of transferred share records into rows of a quick adapter, with a selection mode
 * and an optional more-action button. setIsSelectState changes the mode and redraws every row,
 * while setMIsSelectState and setOrderBy only store their value until rows are next bound. On each
 * bind, convert reads mIsSelectState, isSupportMoreAction and mOrderBy to pick the visible
 * controls and how ShareShowHelper fills the row. Row ids come from each item's share id through
 * getItemId. Every method first offers the call to the surgeon hook kept in the companion, and
 * returns the hook's result when InstrumentAPI reports support for that key.
 */
package com.mivano.databox.community.share.manager.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import com.mivano.databox.community.share.ShareShowHelper
import com.mivano.databox.community.share.model.TransferredShareModel
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.receive.R
import com.mivano.databox.uikit.widgets.CommonIndicator

class TransferredShareManagerAdapter(context: Context, @JvmField val isSupportMoreAction: Boolean, @JvmField var mOrderBy: DocumentSortType) :
    BaseQuickAdapter<TransferredShareModel, BaseViewHolder>(R.layout.layout_transferred_share_list_item) {

    /**
     * Stable ids depend on getItemId giving the same value for the same share each time the data
     * changes.
     */
    init {
        this.setHasStableIds(true)
        setLoadMoreView(SimpleLoadMoreView())
    }

    /**
     * Read by convert on every bind; when true, rows show the selection indicator in place of the
     * more-action button.
     */
    @JvmField
    var mIsSelectState = false

    /**
     * Holds the constructor context and is read-only from outside; the getter returns the hook's
     * value instead when the hook handles this key.
     */
    var context: Context = context
        get() {
            val surgeon = `$surgeonFlag`
            if (InstrumentAPI.support(surgeon, "777801213")) {
                return surgeon!!.`surgeon$dispatch`("777801213", arrayOf<Any?>(this)) as Context
            }
            return field
        }
        private set

    /**
     * Stores the mode and then redraws every row, so visible rows switch between indicator and
     * more button at once.
     */
    fun setIsSelectState(isSelectState: Boolean) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1819417889")) {
            surgeon!!.`surgeon$dispatch`("-1819417889", arrayOf<Any?>(this, isSelectState))
            return
        }
        mIsSelectState = isSelectState
        tryNotifyDataSetChanged()
    }

    fun getMIsSelectState(): Boolean {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "2048488764")) {
            return surgeon!!.`surgeon$dispatch`("2048488764", arrayOf<Any?>(this)) as Boolean
        }
        return mIsSelectState
    }

    /**
     * Stores the mode without notifying the adapter, so rows already drawn keep their old look
     * until they are bound again.
     */
    fun setMIsSelectState(isSelectState: Boolean) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "1614898856")) {
            surgeon!!.`surgeon$dispatch`("1614898856", arrayOf<Any?>(this, isSelectState))
            return
        }
        mIsSelectState = isSelectState
    }

    /**
     * The new order reaches ShareShowHelper only on the next bind, because no refresh is triggered
     * here.
     */
    fun setOrderBy(orderBy: DocumentSortType) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1525246562")) {
            surgeon!!.`surgeon$dispatch`("-1525246562", arrayOf<Any?>(this, orderBy))
            return
        }
        mOrderBy = orderBy
    }

    override fun convert(holder: BaseViewHolder, item: TransferredShareModel?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-643571288")) {
            surgeon!!.`surgeon$dispatch`("-643571288", arrayOf<Any?>(this, holder, item))
            return
        }
        // A null item skips all binding for this row.
        val dataItem = item ?: return
        // Both views are registered for clicks, so the caller can tell a row tap from a
        // more-button tap by view id.
        holder.addOnClickListener(R.id.layoutRoot)
        holder.addOnClickListener(R.id.fileMoreAction)
        ShareShowHelper.bindShareItemInfo(
            dataItem,
            holder.getView<View>(R.id.ivLogo) as ImageView,
            holder.getView<View>(R.id.tvName) as TextView,
            holder.getView<View>(R.id.tvShareTime) as TextView,
            holder.getView<View>(R.id.tvShareText) as TextView,
            holder.getView<View>(R.id.tvShareCreator) as TextView,
            mOrderBy
        )
        // The views are treated as nullable, so a layout without one of them still binds the rest.
        val iconSelect = holder.getView<View>(R.id.iconSelect) as CommonIndicator?
        val moreAction = holder.getView<View>(R.id.fileMoreAction)
        val layoutRoot = holder.getView<View>(R.id.layoutRoot)
        if (mIsSelectState) {
            iconSelect?.visibility = View.VISIBLE
            moreAction?.visibility = View.GONE
            // For example, a selected item wants "tick"; updateViewType runs only when the
            // indicator shows a different type, so an indicator that already matches is left
            // alone.
            val type = if (dataItem.isSelected()) "tick" else "empty"
            if (type != iconSelect?.viewType && iconSelect != null) {
                iconSelect.updateViewType(type)
            }
            // The root's selected state mirrors the item's selection.
            layoutRoot?.isSelected = dataItem.isSelected()
        } else {
            // Outside selection mode the root is always cleared, because a recycled holder may
            // still be selected from an earlier bind.
            if (isSupportMoreAction) {
                iconSelect?.visibility = View.GONE
                moreAction?.visibility = View.VISIBLE
                layoutRoot?.isSelected = false
            } else {
                iconSelect?.visibility = View.GONE
                moreAction?.visibility = View.GONE
                layoutRoot?.isSelected = false
            }
        }
    }

    override fun getItemId(position: Int): Long {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-1524796081")) {
            return surgeon!!.`surgeon$dispatch`("-1524796081", arrayOf<Any?>(this, position)) as Long
        }
        // Positions outside the data, such as a row past the last item, fall back to the base id.
        return if (position < 0 || position >= data.size) {
            super.getItemId(position)
        } else {
            // A share id of "a" gives the String hash of "a" as the id, and a null share id gives
            // 0. Two items with equal share ids therefore get equal ids.
            data[position].getShareLinkRecentCopyModel().shareId?.hashCode()?.toLong() ?: 0L
        }
    }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
