/*
 * Function object that returns the selection indicator from an image holder's item view, found by
 * a fresh view search on every call.
 */
package com.mivano.databox.photos.fileimages

import com.mivano.databox.photos.R
import com.mivano.databox.uikit.widgets.CommonIndicator

class ImageViewHolderSelectedIndicator(private val holder: FileDriveImagesAdapter.ImageViewHolder) : () -> CommonIndicator {

    override fun invoke(): CommonIndicator {
        return holder.itemView.findViewById(R.id.selected_indicator)
    }
}
