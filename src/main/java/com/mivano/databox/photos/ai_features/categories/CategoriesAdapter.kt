/*
 * Binds each AimsItemTag into one grid card: convert runs per bound row, filling the cover image,
 * the tag name and its count, then wiring the card click to the listener given at construction.
 * Last, it registers the card for automatic exposure tracking, keyed by the cover file id, with
 * the tag name as an extra argument.
 */
package com.mivano.databox.photos.ai_features.categories

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.photos.R
import com.mivano.databox.photos.idl.model.aims.AimsItemTag

open class CategoriesAdapter(val listener: OnCategoriesAdapterListener) :
    BaseQuickAdapter<AimsItemTag, BaseViewHolder>(R.layout.layout_discovery_categories_item) {

    override fun convert(helper: BaseViewHolder, item: AimsItemTag) {
        loadImage(helper, item)
        loadInfo(helper, item)
        bindListener(helper, item)

        SpmUtil.setAutoExposureView(
            helper.itemView,
            "Page_image_list",
            "Exposure-image_list",
            item.coverFileid,
            mapOf("tagname" to item.name)
        )
    }

    fun loadInfo(helper: BaseViewHolder, item: AimsItemTag) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvInfo = helper.getView<TextView>(R.id.tv_info)
        tvName.text = item.name
        // Renders the count as a plain decimal string, so a count of 12 shows as "12".
        tvInfo.text = "%d".format(item.count)
    }

    fun loadImage(helper: BaseViewHolder, item: AimsItemTag) {
        // If no request can be built, or load returns null, the cover view is left as it was.
        GlideExt.buildGlideRequest(helper.itemView.context)?.let { request ->
            request.load(item.coverUrl)?.into(helper.getView<ImageView>(R.id.iv_cover))
        }
    }

    fun bindListener(helper: BaseViewHolder, item: AimsItemTag) {
        // The lambda captures this bind's item, so a tap reports the tag the card was bound to.
        helper.getView<View>(R.id.card_root).setOnClickWithTracking {
            listener.onItemClick(item)
        }
    }

    interface OnCategoriesAdapterListener {
        fun onItemClick(item: AimsItemTag)
    }
}
