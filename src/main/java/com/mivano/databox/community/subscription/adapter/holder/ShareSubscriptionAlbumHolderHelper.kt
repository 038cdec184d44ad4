/*
 * Binds an album share card in the subscription message list. After the base helper's binding, it
 * sizes the content area to a fixed width taken from the screen width. It then fills in the file
 * count, the album name and the cover thumbnail from the item's share model. When the album has no
 * usable cover, the image view shows a tinted library icon centered; otherwise the tint is cleared
 * and the thumbnail is loaded with Glide, center-cropped.
 */
package com.mivano.databox.community.subscription.adapter.holder

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.ScreenUtils
import com.mivano.databox.community.subscription.adapter.ShareSubscriptionMessageListAdapter
import com.mivano.databox.community.subscription.adapter.ShareSubscriptionMessageListAdapter.SubscriptionMessageAdapterCallback
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.receive.R
import com.mivano.databox.receive.subscription.ShareSubscriptionActivityItemObject

class ShareSubscriptionAlbumHolderHelper(callback: SubscriptionMessageAdapterCallback) : BaseShareNormalSubscriptionHolderHelper(callback) {

    override fun convert(helper: BaseViewHolder, item: ShareSubscriptionActivityItemObject, adapter: ShareSubscriptionMessageListAdapter) {
        super.convert(helper, item, adapter)
        val context = adapter.context
        val ivThumbnail = helper.getView<ImageView>(R.id.ivThumbnail)
        val tvTag = helper.getView<TextView>(R.id.tvTag)
        val tvName = helper.getView<TextView>(R.id.tvName)
        val layoutContent = helper.getView<ViewGroup>(R.id.layoutContent)

        val fixedSide = calculateFixedSideSize(context)
        val contentLayoutParams = layoutContent.layoutParams
        // The width comes from calculateFixedSideSize and is truncated to whole pixels, while the
        // height wraps the content.
        contentLayoutParams.width = fixedSide.toInt()
        contentLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutContent.layoutParams = contentLayoutParams

        val model = item.shareModel
        // When the share model or its album is null, none of the views below are set in this call.
        model?.album?.let { album ->
            tvTag.text = album.fileCount.toString()
            tvName.text = album.name

            // The cover is the thumbnail of the first entry in the cover list; a null at any step
            // or an empty string takes the placeholder branch.
            val cover = album.cover?.list?.firstOrNull()?.thumbnail
            if (cover.isNullOrEmpty()) {
                ivThumbnail.scaleType = ImageView.ScaleType.CENTER
                ivThumbnail.setImageResource(R.drawable.ic_library)
                val tintList = ContextCompat.getColorStateList(context, R.color.ui_context_tertiary)
                ImageViewCompat.setImageTintList(ivThumbnail, tintList)
            } else {
                ivThumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
                // A reused holder may still carry the placeholder's tint, so the tint is removed
                // before a real thumbnail is loaded.
                ImageViewCompat.setImageTintList(ivThumbnail, null)
                GlideExt.buildGlideRequest(context)
                    ?.load(cover)
                    ?.into(ivThumbnail)
            }
        }
    }

    /**
     * Returns 68% of the screen width minus 32dp; for example, on a 1080px screen where 32dp is
     * 96px, this gives (1080 - 96) * 0.68 = 669.12.
     */
    fun calculateFixedSideSize(context: Context): Float {
        val screenWidth = ScreenUtils.getScreenWidthInPixel(context)
        val margin = dp2px(context, 32f).toFloat()
        val cardWidth = (screenWidth - margin)
        val ratio = 0.68f
        return (cardWidth * ratio)
    }
}
