/*
 * Function object that finds the root layout in an image holder's item view on each call.
 */
package com.mivano.databox.photos.fileimages

import android.view.View

import com.mivano.databox.photos.R

class ImageViewHolderLayoutRoot(private val holder: FileDriveImagesAdapter.ImageViewHolder) : () -> View {

    override fun invoke(): View {
        return holder.itemView.findViewById(R.id.layout_root)
    }
}
