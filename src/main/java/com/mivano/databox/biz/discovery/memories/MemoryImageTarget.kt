/*
 * A Glide target that receives the loaded original image for a memory page. It first checks that
 * the ImageView still carries the timestamp it was created with, then picks a scale type by
 * orientation. It then starts a second load of url into the view, using the received image as
 * placeholder. onLoadCleared does nothing, so the view keeps what it last showed.
 */
package com.mivano.databox.biz.discovery.memories

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.mivano.databox.R
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class MemoryImageTarget(
    val imageView: ImageView,
    val timestamp: Long,
    val holder: BaseViewHolder,
    val url: String
) :
    CustomTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {

        // 在加载图片之前在进行一次判断，防止 recyclerview 复用引起的图用乱用的情况
        val tsTag = imageView.getTag(R.id.memory_iv_timestamp_ts)
        // A mismatched or missing tag means the view was rebound, and the result is dropped. A
        // taller-than-wide image, e.g. 1080x1920, is cropped to fill; square or wider images fit
        // whole.
        if (tsTag is Long && tsTag == timestamp) {
            if (resource.intrinsicHeight > resource.intrinsicWidth) {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            }
            Glide.with(holder.itemView)
                .load(url)
                .placeholder(resource)
                .into(imageView)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
