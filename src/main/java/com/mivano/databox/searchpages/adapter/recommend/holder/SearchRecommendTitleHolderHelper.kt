/*
 * Binds a section title row. It sets the title's size and weight from the small flag. It shows the
 * subtitle only when it has visible text, and the action icon only when a resource is given. Both
 * the subtitle and the icon route taps to onClick, which forwards the item and any extra arguments
 * to the callback.
 */
package com.mivano.databox.searchpages.adapter.recommend.holder

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.searchpages.R
import com.mivano.databox.searchpages.adapter.recommend.SearchRecommendAdapter
import com.mivano.databox.searchpages.adapter.recommend.SearchRecommendAdapter.SearchRecommendAdapterCallback
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendBaseObject
import com.mivano.databox.searchpages.adapter.recommend.objects.SearchRecommendTitleObject

class SearchRecommendTitleHolderHelper(callback: SearchRecommendAdapterCallback) :
    SearchRecommendBaseHolderHelper(callback) {

    companion object {
        /**
         * The values are in sp, because the TextView textSize setter takes scaled pixels.
         */
        const val TITLE_NORMAL_SIZE = 14f
        const val TITLE_SMALL_SIZE = 12f
    }

    override fun convert(
        helper: BaseViewHolder,
        adapter: SearchRecommendAdapter,
        item: SearchRecommendBaseObject
    ) {
        if (item is SearchRecommendTitleObject)
            convert(helper, adapter, item)
    }

    fun convert(
        helper: BaseViewHolder,
        adapter: SearchRecommendAdapter,
        item: SearchRecommendTitleObject
    ) {
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        val tvSubTitle = helper.getView<TextView>(R.id.tvSubTitle)
        val ivAction = helper.getView<ImageView>(R.id.ivAction)
        //标题
        tvTitle.text = item.titleConfig.text
        if (item.titleConfig.isSmall) {
            // Small titles use 12 sp with the normal typeface, and other titles use 14 sp in bold.
            tvTitle.textSize = TITLE_SMALL_SIZE
            tvTitle.typeface = Typeface.DEFAULT
        } else {
            tvTitle.textSize = TITLE_NORMAL_SIZE
            tvTitle.typeface = Typeface.DEFAULT_BOLD
        }
        //副标题
        val subtitle = item.subtitle
        // A null, empty or whitespace-only subtitle, such as "  ", hides the view.
        if (subtitle.isNullOrBlank()) {
            tvSubTitle.visibility = View.GONE
        } else {
            tvSubTitle.visibility = View.VISIBLE
            tvSubTitle.text = item.subtitle
            tvSubTitle.setOnClickListener { onClick(item) }
        }
        //功能图标
        if (item.actionIconRes == null) {
            ivAction.visibility = View.GONE
        } else {
            ivAction.setImageResource(item.actionIconRes!!)
            ivAction.visibility = View.VISIBLE
            ivAction.setOnClickListener { onClick(item) }
        }
    }

    /**
     * When extra is null, the single-argument callback is used. Otherwise the array is spread into
     * varargs, so an extra of ["a", 1] calls onRecommendSectionTitleClick(item, "a", 1).
     */
    fun onClick(item: SearchRecommendTitleObject) {
        if (item.extra == null)
            callback.onRecommendSectionTitleClick(item)
        else
            callback.onRecommendSectionTitleClick(item, *item.extra!!)
    }
}
