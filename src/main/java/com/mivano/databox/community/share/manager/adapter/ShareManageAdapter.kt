/*
 * Binds share records to rows of the compact share list, with three row modes and a temporary
 * highlight. convert chooses selection mode when mIsSelectState is set, more-action mode when
 * isSupportMoreAction is set, and plain mode otherwise. It hands the logo, name, time, status,
 * delete and expiry views to ShareShowHelper along with mOrderBy. highlightItem paints one
 * position with the theme colour, and removeHighlightItem fades it back and clears the mark. Item
 * ids come from the share link's shareId.
 */
package com.mivano.databox.community.share.manager.adapter

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import com.mivano.databox.community.share.ShareShowHelper
import com.mivano.databox.filecore.sort.DocumentSortType
import com.mivano.databox.receive.R
import com.mivano.databox.share.model.ShareModel
import com.mivano.databox.uikit.widgets.CommonIndicator

/**
 * 功能描述：分享管理列表
 */
class ShareManageAdapter(val context: Context, var mOrderBy: DocumentSortType) :
        BaseQuickAdapter<ShareModel, BaseViewHolder>(R.layout.layout_share_compact_list_item) {


    var mIsSelectState = false

    var isSupportMoreAction = false

    /**
     * -1 means no row is highlighted. convert compares this value with each holder's absolute
     * adapter position.
     */
    private var highlightPosition: Int = -1  //当前高亮item的位置

    init {
        setHasStableIds(true)
        setLoadMoreView(SimpleLoadMoreView())
    }

    /**
     * Every row is rebound because the indicator and more-button visibility of each bound row
     * depend on this flag.
     */
    fun setIsSelectState(selectState: Boolean) {
        mIsSelectState = selectState;
        tryNotifyDataSetChanged()
    }

    /**
     * Unlike setIsSelectState, this only stores the order. Rows already bound keep their old info
     * until they are next rebound.
     */
    fun setOrderBy(orderBy: DocumentSortType) {
        mOrderBy = orderBy
    }

    fun highlightItem(position: Int) {
        // Out-of-range positions are ignored, so an empty list never gets a highlight. Only the
        // new position is rebound.
        if (position in 0..<data.size) {
            highlightPosition = position
            notifyItemChanged(position)
        }
    }

    /**
     * 执行移除高亮view的动画，
     * 将选中卡片背景恢复普通卡片样式
     */
    fun removeHighlightItem() {
        // The view is null when no bound row exists at that position. The safe call inside
        // animateBackground then paints nothing.
        val itemView = getViewByPosition(highlightPosition, R.id.layoutRoot)
        animateBackground(
                itemView,
                context.resources.getColor(R.color.ui_theme_quarternary),
                context.resources.getColor(R.color.ui_background_primary)
        )
        // notifyItemChanged only schedules the rebind, so resetting highlightPosition on the next
        // line still takes effect. The rebound row then gets the primary background.
        notifyItemChanged(highlightPosition)
        highlightPosition = -1
    }

    private fun animateBackground(view: View?, fromColor: Int, toColor: Int) {
        // ArgbEvaluator blends each colour channel, so the background fades through intermediate
        // shades over 500 ms instead of jumping.
        val colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
        colorAnimator.duration = 500 // 设置动画持续时间
        colorAnimator.addUpdateListener { animator ->
            view?.setBackgroundColor(animator.animatedValue as Int)
        }
        colorAnimator.start()
    }

    override fun convert(helper: BaseViewHolder, item: ShareModel?) {
        item ?: return
        // Every bind sets the background explicitly, so a recycled view never carries the
        // highlight over to another position.
        if (helper.absoluteAdapterPosition == highlightPosition) {
            helper.getView<View>(R.id.layoutRoot)
                    .setBackgroundResource(R.color.ui_theme_quarternary)
        } else {
            helper.getView<View>(R.id.layoutRoot)
                    .setBackgroundResource(R.color.ui_background_primary)
        }
        helper.addOnClickListener(R.id.layoutRoot)
        val moreActionId = R.id.fileMoreAction
        helper.addOnClickListener(moreActionId)
        // Passing mOrderBy lets the helper pick which time to show for the current sort.
        ShareShowHelper.bindShareItemInfo(
                item,
                helper.getView(R.id.ivLogo),
                helper.getView(R.id.tvName),
                helper.getView(R.id.tvShareTime),
                helper.getView(R.id.tvShareStatus),
                helper.getView(R.id.ivDelete),
                helper.getView(R.id.ivExpire),
                orderBy = mOrderBy
        )
        helper.setVisible(R.id.ivVisible, item.isVisible)
        val iconSelect = helper.getView<CommonIndicator?>(R.id.iconSelect)
        val moreAction = helper.getView<View?>(moreActionId)
        val layoutRoot = helper.getView<View?>(R.id.layoutRoot)
        when {
            // This branch comes first, so selection mode wins when both flags are set.
            mIsSelectState -> {
                iconSelect?.visibility = View.VISIBLE
                moreAction?.visibility = View.GONE
                val iconStatus = if (item.isSelected) "tick" else "empty"
                // The indicator is only updated when its type changes. A selected row already
                // showing "tick" is left alone.
                if (iconStatus != iconSelect?.viewType) {
                    iconSelect?.updateViewType(iconStatus)
                }
                // Only in selection mode does the row's selected state follow the item. The other
                // branches force it to false, so recycled rows drop a stale selection.
                layoutRoot?.isSelected = item.isSelected
            }

            isSupportMoreAction -> {
                iconSelect?.visibility = View.GONE
                moreAction?.visibility = View.VISIBLE
                layoutRoot?.isSelected = false
            }

            else -> {
                iconSelect?.visibility = View.GONE
                moreAction?.visibility = View.GONE
                layoutRoot?.isSelected = false
            }
        }
    }

    override fun getItemId(position: Int): Long {
        val count = data.size
        return if (position in 0 until count) {
            // Ids are the shareId hash widened to Long. Positions outside data, such as a
            // load-more row, use the base id.
            data[position].shareLinkModel.shareId.hashCode().toLong()
        } else {
            super.getItemId(position)
        }
    }
}
