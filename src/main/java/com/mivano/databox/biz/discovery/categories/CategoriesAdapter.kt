/*
 * Binds tag items into cards that show a cover image, the tag name and a count line, and reports
 * taps and expired covers through OnItemActionListener. convert runs the three bind steps, then
 * records an exposure event keyed by the cover file id, with the tag name as an extra field.
 * Subclasses change only how view holders are created.
 */
package com.mivano.databox.biz.discovery.categories

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivano.databox.R
import com.mivano.databox.idl.model.AimsItemTag
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.bumptech.glide.Glide
import unnamed.ContextUtils
import unnamed.Tracker

open class CategoriesAdapter(val listener: OnItemActionListener) :
    BaseQuickAdapter<AimsItemTag, BaseViewHolder>(R.layout.layout_discovery_categories_item) {

    interface OnItemActionListener {
        fun onCoverExpired()
        fun onTagClick(item: AimsItemTag)
    }

    override fun convert(helper: BaseViewHolder, item: AimsItemTag) {
        loadCover(helper, item)
        bindNameAndInfo(helper, item)
        bindCardClick(helper, item)
        Tracker.trackExposure(
            helper.itemView,
            "Page_image_list",
            "Exposure-image_list",
            item.coverFileid,
            mapOf("tagname" to item.name)
        )
    }

    private fun bindCardClick(
        helper: BaseViewHolder,
        item: AimsItemTag
    ) {
        helper.getView<View>(R.id.card_root).setOnClickListener {
            listener.onTagClick(item)
        }
    }

    private fun bindNameAndInfo(
        helper: BaseViewHolder,
        item: AimsItemTag
    ) {
        val tv = helper.getView<TextView>(R.id.tv_name)
        val info = helper.getView<TextView>(R.id.tv_info)
        tv.text = item.name
        // Fills the discovery_section_item_info format string with the item's count as its only
        // argument.
        info.text = String.format(
            ContextUtils.getString(R.string.discovery_section_item_info),
            item.count
        )
    }

    private fun loadCover(helper: BaseViewHolder, item: AimsItemTag) {
        Glide.with(helper.itemView.context).load(item.coverUrl).into(helper.getView<ImageView>(R.id.iv_cover))

        // 过期监测
        val uri = Uri.parse(item.coverUrl)
        // Reads x-oss-expires as seconds. A missing or non-numeric value skips the expiry check.
        val xOssExpires = uri.getQueryParameter("x-oss-expires")?.toLongOrNull()
        if (xOssExpires != null) {
            // Converts seconds to milliseconds so the value can be compared with
            // currentTimeMillis; for example, 1700000000 becomes 1700000000000.
            val expiredTimestamp = xOssExpires * 1000
            val current = System.currentTimeMillis()
            if (current > expiredTimestamp) {
                // The check runs on every bind, so each bound item with an expired cover calls
                // onCoverExpired again. The image load above has already started by then.
                listener.onCoverExpired()
            }
        }
    }
}
