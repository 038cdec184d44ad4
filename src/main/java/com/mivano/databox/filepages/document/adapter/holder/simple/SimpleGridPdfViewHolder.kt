/*
 * Loads a PDF thumbnail as a bitmap, resizes the frame and image to a landscape or portrait box,
 * then loads the bitmap again with rounded corners. pendingTargets records the newest Glide target
 * for each ImageView, and each callback checks it first, so a recycled view shows only its current
 * item's result. An empty thumbnail or a failed load hides layoutGride and shows ivError, which
 * already holds the file type icon.
 */
package com.mivano.databox.filepages.document.adapter.holder.simple

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import java.util.WeakHashMap
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.image.glide.transformation.RoundedCornersTransform
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel
import com.mivano.databox.library.util.dp2px
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 使用简单 Grid Item 的 PDF ViewHolder
 *
 */
public class SimpleGridPdfViewHolder : SimpleGridBaseViewHolder {

    public constructor() : this(null)

    public constructor(finderPatternViewModel: FinderPatternViewModel?) : super(finderPatternViewModel)

    /**
     * Weak keys let entries for discarded ImageViews be collected; each value is the only target
     * whose callbacks may still change that view.
     */
    private val pendingTargets = WeakHashMap<ImageView, SimpleTarget<Bitmap>>()

    override fun refreshIcon(helper: BaseViewHolder, item: DocumentItem, imageView: ImageView?) {
        if (imageView == null) return
        // Clearing the entry first means that when the thumbnail is empty, a late callback from an
        // earlier load finds no match and does nothing.
        pendingTargets.remove(imageView)
        val thumbnail = item.getThumbnail()
        val ivErrpor = helper.getView<ImageView>(R.id.ivError)
        // The fallback icon is set before loading, so it is ready for both the empty-thumbnail
        // path and the failure path.
        ivErrpor.setImageResource(item.fileObject.iconResId)
        if (TextUtils.isEmpty(thumbnail)) {
            handleError(helper, item)
        } else {
            val context = helper.itemView.context
            GlideExt.buildGlideRequest(context)?.asBitmap()
                ?.load(thumbnail)
                ?.into(object : SimpleTarget<Bitmap>() {
                    // Registration runs when the target object is built, so the mapping exists
                    // before into() hands it to Glide.
                    init {
                        pendingTargets[imageView] = this
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Identity check: if the view was bound to item A and then to item B, A's
                        // target is no longer mapped, so A's late bitmap is dropped.
                        if (pendingTargets[imageView] !== this) return
                        val width: Int = resource.width
                        val height: Int = resource.height
                        val rlayout = helper.getView<RelativeLayout>(R.id.layoutGride)
                        // Only a strictly wider bitmap counts as landscape; a square one takes the
                        // portrait branch. For example, 600x400 gives an 80x50 dp frame and a
                        // 75x50 dp image.
                        if (width > height) {
                            //横图
                            rlayout.layoutParams.width = context.dp2px(80f)
                            rlayout.layoutParams.height = context.dp2px(50f)
                            imageView.layoutParams.width = context.dp2px(75f)
                            imageView.layoutParams.height = context.dp2px(50f)
                        } else {
                            //竖图
                            rlayout.layoutParams.width = context.dp2px(52f)
                            rlayout.layoutParams.height = context.dp2px(72f)
                            imageView.layoutParams.width = context.dp2px(47f)
                            imageView.layoutParams.height = context.dp2px(72f)
                        }
                        //设置圆角
                        val radius: Float = context.dp2px(10f).toFloat()
                        val transformation = RoundedCornersTransform(context, radius)
                        transformation.setNeedCorner(false, true, false, true)
                        val options: RequestOptions = RequestOptions().transform(transformation)
                        val requestManager = GlideExt.buildGlideRequest(context)
                        // If no request manager is returned, the visibility switch and the second
                        // load are both skipped.
                        requestManager?.let {
                            helper.setGone(R.id.ivError, false)
                            helper.setVisible(R.id.layoutGride, true)
                            requestManager
                                .load(resource)
                                .apply(options)
                                .placeholder(imageView.drawable)
                                .into(imageView)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // The same staleness check keeps an outdated failure from hiding a newer
                        // item's thumbnail.
                        if (pendingTargets[imageView] !== this) return
                        handleError(helper, item)
                    }
                })
        }
    }

    /**
     * Shared by the empty-thumbnail path and the load-failure path.
     */
    fun handleError(helper: BaseViewHolder, item: DocumentItem) {
        helper.setGone(R.id.layoutGride, false)
        helper.setVisible(R.id.ivError, true)
    }
}
