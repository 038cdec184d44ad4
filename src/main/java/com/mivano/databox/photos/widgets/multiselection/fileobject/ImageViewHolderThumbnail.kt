/*
 * Zero-argument function returning the thumbnail ImageView found by id in an image holder's item
 * view, per call.
 */
package com.mivano.databox.photos.widgets.multiselection.fileobject

import android.widget.ImageView

import com.mivano.databox.photos.R

internal class ImageViewHolderThumbnail(private val holder: MultiSelectionFileObjectBaseAdapter.ImageViewHolder) :
    Function0<ImageView> {
    override fun invoke(): ImageView {
        return holder.itemView.findViewById(R.id.iv_thumb)
    }
}
