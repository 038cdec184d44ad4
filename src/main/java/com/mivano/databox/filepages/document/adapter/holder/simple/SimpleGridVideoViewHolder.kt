/*
 * Fills the icon of a grid cell for a video document. It loads the thumbnail through Glide with
 * 4dp rounded corners into a custom target, shows the play badge (ivPlay) once the image arrives,
 * and hides the badge on failure or when there is no thumbnail. The pending Glide target is kept
 * as a tag on the item view under the ivPlay id, so each rebind first clears the earlier request
 * before starting a new one. Every method first offers its call to the ISurgeon dispatcher and
 * skips its own body when the dispatcher takes it.
 */
package com.mivano.databox.filepages.document.adapter.holder.simple

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel
import com.mivano.databox.library.util.dp2px
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class SimpleGridVideoViewHolder : SimpleGridBaseViewHolder {

    constructor(finderPatternViewModel: FinderPatternViewModel?) : super(finderPatternViewModel)

    override fun refreshIcon(helper: BaseViewHolder, item: DocumentItem, imageView: ImageView?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "-570701536")) {
            surgeon!!.`surgeon$dispatch`("-570701536", arrayOf<Any?>(this, helper, item, imageView))
            return
        }
        // Compilation entries use the thumbnail of their file object; other entries use the item's
        // own thumbnail.
        val thumbnail = if (item.fileObject.isCompilation) item.fileObject.thumbnail else item.thumbnail
        val mineImageResId = item.fileObject.iconResId
        val view = helper.getView<ImageView>(R.id.ivPlay)
        // A recycled holder may still carry a target from an earlier bind. Clearing it stops a
        // late result from writing another item's image into this cell.
        val previousTarget = helper.itemView.getTag(R.id.ivPlay) as? CustomTarget<*>
        if (previousTarget != null) {
            GlideExt.buildGlideRequest(helper)?.clear(previousTarget)
            helper.itemView.setTag(R.id.ivPlay, null)
        }
        // A null or empty thumbnail falls to the else branch, which shows the file-type icon with
        // no play badge.
        if (!TextUtils.isEmpty(thumbnail)) {
            val context = helper.itemView.context
            // Without a request builder for this holder the method returns, leaving the current
            // image and badge as they are.
            val glideRequests = GlideExt.buildGlideRequest(helper) ?: return
            val request = glideRequests
                .load(thumbnail)
                .placeholder(mineImageResId)
                .error(mineImageResId)
            val target = request.transform(RoundedCorners(context.dp2px(4f)))
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        val targetSurgeon = `$surgeonFlag`
                        if (InstrumentAPI.support(targetSurgeon, "-2051009963")) {
                            targetSurgeon!!.`surgeon$dispatch`("-2051009963", arrayOf<Any?>(this, resource, transition))
                            return
                        }
                        view?.visibility = View.VISIBLE
                        imageView?.setImageDrawable(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        val targetSurgeon = `$surgeonFlag`
                        if (InstrumentAPI.support(targetSurgeon, "106833028")) {
                            targetSurgeon!!.`surgeon$dispatch`("106833028", arrayOf<Any?>(this, errorDrawable))
                            return
                        }
                        super.onLoadFailed(errorDrawable)
                        // errorDrawable is the icon set through error(), so a failed load still
                        // shows the file-type icon.
                        imageView?.setImageDrawable(errorDrawable)
                        view?.visibility = View.GONE
                    }

                    // Apart from the dispatch hook, nothing happens on clear, and the image view
                    // keeps the drawable it last received.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        val targetSurgeon = `$surgeonFlag`
                        if (InstrumentAPI.support(targetSurgeon, "-2004649819")) {
                            targetSurgeon!!.`surgeon$dispatch`("-2004649819", arrayOf<Any?>(this, placeholder))
                        }
                    }
                })
            // Stored so the next bind of this holder can cancel this request.
            helper.itemView.setTag(R.id.ivPlay, target)
        } else {
            helper.setImageResource(R.id.img, mineImageResId)
            view?.visibility = View.GONE
        }
    }
     companion object{
         /**
          * Checked at the start of every method here and in the anonymous target to decide whether
          * the call is dispatched.
          */
         @Transient private val `$surgeonFlag`: ISurgeon? = null
     }


}
