/*
 * Function object that fetches the thumbnail ImageView from an image holder's item view, searching
 * again on every call.
 */
package com.mivano.databox.photos.fileimages

import android.widget.ImageView

import com.mivano.databox.photos.R

class ImageViewHolderThumbnail(private val holder: FileDriveImagesAdapter.ImageViewHolder) : () -> ImageView {

    override fun invoke(): ImageView {
        return holder.itemView.findViewById(R.id.iv_thumb)
    }
}
