/*
 * Function object that returns the duration TextView from an image holder's item view, searching
 * the view tree on every call.
 */
package com.mivano.databox.photos.fileimages

import android.widget.TextView

import com.mivano.databox.photos.R

class ImageViewHolderDurationTv(private val holder: FileDriveImagesAdapter.ImageViewHolder) : () -> TextView {

    override fun invoke(): TextView {
        return holder.itemView.findViewById(R.id.tv_duration)
    }
}
