/*
 * Acts as the Glide target for recent-video covers. It shows the image and also gives the row's
 * item view a gradient background built from that image. On load failure or clear, it first puts
 * the default recent-video drawable into ivVideo and builds the gradient from that instead. The
 * gradient alpha comes from the owning adapter's RECENT_VIDEO_GRADIENT_COLOR_ALPHA, so every state
 * uses the same value.
 */
package com.mivano.databox.videoroom

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.mivano.common.image.glide.CustomOriginTarget
import com.mivano.databox.uikit.utils.buildGradientDrawableWithDominantColor
import com.mivano.databox.videoroom.VideoRoomAdapter.Companion.VideoItemHolder
import com.bumptech.glide.request.transition.Transition

internal class RecentVideoCoverTarget(
    private val holder: VideoItemHolder,
    private val adapter: RecentVideoRoomAdapter,
    imageView: ImageView
) :
    CustomOriginTarget<Drawable>(imageView) {

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        // The super call runs first so the base target handles the loaded image before the
        // background is derived from it.
        super.onResourceReady(resource, transition)
        holder.item.background = resource.buildGradientDrawableWithDominantColor(
            holder.ivVideo.context,
            gradientColorAlpha = adapter.RECENT_VIDEO_GRADIENT_COLOR_ALPHA
        )
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // The failed-load path builds its gradient from the default cover, so the row still gets a
        // background.
        holder.item.background =
            renderDefaultCover().buildGradientDrawableWithDominantColor(
                holder.ivVideo.context,
                gradientColorAlpha = adapter.RECENT_VIDEO_GRADIENT_COLOR_ALPHA
            )
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // When a request is cleared, for example on view recycling, the row goes back to the
        // default cover and its gradient.
        super.onLoadCleared(placeholder)
        holder.item.background =
            renderDefaultCover().buildGradientDrawableWithDominantColor(
                holder.ivVideo.context,
                gradientColorAlpha = adapter.RECENT_VIDEO_GRADIENT_COLOR_ALPHA
            )
    }

    /**
     * This has a side effect: it replaces ivVideo's image with the default drawable. It returns
     * whatever drawable the view then holds, so the gradient is built from what is shown.
     */
    fun renderDefaultCover(): Drawable? {
        holder.ivVideo.setImageDrawable(
            ContextCompat.getDrawable(
                holder.item.context,
                R.drawable.img_recent_video_default
            )
        )
        return holder.ivVideo.drawable
    }
}
