/*
 * Binds a section title row. The generic convert narrows the item to SearchResultItemTitleObject
 * and hands it to the typed overload. That overload sets the title's text, size and weight, shows
 * or hides the subtitle and the action icon, and wires both to onClick. onClick passes the item to
 * the callback's onResultSectionTitleClick, adding its extra values when they exist.
 */
package com.mivano.databox.searchpages.adapter.result.holder

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.searchpages.R
import com.mivano.databox.searchpages.adapter.result.SearchResultAdapter
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultBaseObject
import com.mivano.databox.searchpages.adapter.result.objects.SearchResultItemTitleObject

/**
 * 列表Title
 */
class SearchResultTitleHolderHelper(callback: SearchResultAdapter.SearchResultAdapterCallback) :
    SearchResultBaseHolderHelper(callback) {

    override fun convert(helper: BaseViewHolder, adapter: SearchResultAdapter, item: SearchResultBaseObject) {
        if (item is SearchResultItemTitleObject) {
            // The item is smart-cast here, so this call resolves to the typed overload below and
            // does not recurse.
            convert(helper, adapter, item)
        }
    }

    fun convert(helper: BaseViewHolder, adapter: SearchResultAdapter, item: SearchResultItemTitleObject) {
        val tvTitle = helper.getView(R.id.tvTitle) as TextView
        val tvSubTitle = helper.getView(R.id.tvSubTitle) as TextView
        val ivAction = helper.getView(R.id.ivAction) as ImageView
        tvTitle.text = item.titleConfig.text
        // Both branches set the size and the typeface, so a recycled view never keeps the other
        // style. A small title is 12 with the default weight, and any other title is 14 and bold.
        if (item.titleConfig.isSmall) {
            tvTitle.setTextSize(TITLE_SMALL_SIZE)
            tvTitle.typeface = Typeface.DEFAULT
        } else {
            tvTitle.setTextSize(TITLE_NORMAL_SIZE)
            tvTitle.typeface = Typeface.DEFAULT_BOLD
        }
        val subtitle = item.subtitle
        // A null, empty or whitespace-only subtitle hides the view. A visible subtitle gets the
        // same click handling as the action icon.
        if (subtitle.isNullOrBlank()) {
            tvSubTitle.visibility = View.GONE
        } else {
            tvSubTitle.visibility = View.VISIBLE
            tvSubTitle.text = item.subtitle
            tvSubTitle.setOnClickListener {
                onClick(item)
            }
        }
        // A null actionIconRes hides the icon, and its old listener stays unreachable while it is
        // gone.
        if (item.actionIconRes == null) {
            ivAction.visibility = View.GONE
        } else {
            ivAction.setImageResource(item.actionIconRes!!)
            ivAction.visibility = View.VISIBLE
            ivAction.setOnClickListener {
                onClick(item)
            }
        }
    }

    fun onClick(item: SearchResultItemTitleObject) {
        // A non-null extra array is spread into the callback's vararg parameters. A null extra
        // uses the call with only the item.
        if (item.extra == null) {
            callback.onResultSectionTitleClick(item)
        } else {
            callback.onResultSectionTitleClick(item, *item.extra!!)
        }
    }

    companion object {
        /**
         * setTextSize(Float) reads these values as sp.
         */
        const val TITLE_SMALL_SIZE: Float = 12f
        const val TITLE_NORMAL_SIZE: Float = 14f
    }
}
