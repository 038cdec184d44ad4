/*
 * Glide target that places the loaded drawable into the item image, center-cropped, and shows the
 * play icon only for items whose category is "video"; on failure it shows the error drawable.
 */
package com.mivano.databox.community.luckybottle.dialog

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 加载漂流瓶条目图片；视频类型加载完成后显示播放图标
 */
class LuckyBottleItemTarget(
    private val ivLuckyBottleItem: ImageView,
    private val section: LuckyBottleItemInfo,
    private val ivPlay: ImageView,
    private val ebookResId: Int?
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        ivLuckyBottleItem.scaleType = ImageView.ScaleType.CENTER_CROP
        ivLuckyBottleItem.setImageDrawable(resource)
        if (section.category == "video") {
            ivPlay.visibility = View.VISIBLE
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        if (ebookResId != null) {
            // A non-null ebookResId only makes the error image center-cropped; otherwise the view
            // keeps its current scale type.
            ivLuckyBottleItem.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        ivLuckyBottleItem.setImageDrawable(errorDrawable)
    }

    /**
     * Clearing the request leaves the view untouched, keeping its last drawable.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
