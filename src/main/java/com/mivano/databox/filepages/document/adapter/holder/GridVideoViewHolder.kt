/*
 * Grid cell for videos. It picks a thumbnail and loads it with Glide, using rounded corners and
 * the type icon as placeholder and error image. The play badge becomes visible only after a
 * thumbnail actually arrives. Without a thumbnail it cancels any pending load, shows the type icon
 * and hides the badge.
 */
package com.mivano.databox.filepages.document.adapter.holder

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel
import com.mivano.databox.library.util.dp2px
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class GridVideoViewHolder(finderPatternViewModel: FinderPatternViewModel?) :
    GridBaseViewHolder(finderPatternViewModel) {
    override fun refreshIcon(
        helper: BaseViewHolder,
        item: DocumentItem,
        imageView: ImageView
    ) {
        // Compilations take the thumbnail from the file object; all other videos use the item's
        // own thumbnail.
        val thumbnail: String? = if (item.fileObject.isCompilation) {
            item.fileObject.thumbnail
        } else {
            item.thumbnail
        }

        val iconResId = item.fileObject.iconResId

        // Typed nullable, so each use of the badge is a safe call.
        val ivPlay = helper.getView<ImageView?>(R.id.ivPlay)
        // TextUtils.isEmpty is true for both null and "", and both go to the icon branch.
        if (!TextUtils.isEmpty(thumbnail)) {
            helper.itemView.context.apply {
                // The builder is null when no request can be built, and then neither the image nor
                // the badge is touched.
                val builder = GlideExt.buildGlideRequest(helper)
                    ?.load(thumbnail)
                    ?.placeholder(iconResId)
                    ?.error(iconResId)
                    ?.transform(RoundedCorners(dp2px(4f)))
                // A CustomViewTarget is used so the play badge only becomes visible once a real
                // thumbnail is delivered, and a previous load on the same view is replaced.
                builder?.into(object : CustomViewTarget<ImageView, Drawable>(imageView) {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        ivPlay?.visibility = View.VISIBLE
                        imageView.setImageDrawable(resource)
                    }

                    // errorDrawable is the icon set through error() above, so the cell falls back
                    // to the type icon without a badge.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        imageView.setImageDrawable(errorDrawable)
                        ivPlay?.visibility = View.GONE
                    }

                    // Empty, so a cleared request leaves the current drawable and badge in place.
                    override fun onResourceCleared(placeholder: Drawable?) {}
                })
            }
        } else {
            // This cancels a thumbnail load started for an earlier item, so it cannot replace the
            // icon set next.
            GlideExt.buildGlideRequest(helper)?.clear(imageView)
            helper.setImageResource(R.id.img, iconResId)
            ivPlay?.visibility = View.GONE
        }
    }
}
