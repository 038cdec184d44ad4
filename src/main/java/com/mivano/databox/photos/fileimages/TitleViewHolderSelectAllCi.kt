/*
 * Returns the indicator with the same selected_indicator id from a title holder's item view,
 * looked up again on each call.
 */
package com.mivano.databox.photos.fileimages

import com.mivano.databox.photos.R
import com.mivano.databox.uikit.widgets.CommonIndicator

class TitleViewHolderSelectAllCi(private val holder: FileDriveImagesAdapter.TitleViewHolder) : () -> CommonIndicator {

    override fun invoke(): CommonIndicator {
        return holder.itemView.findViewById(R.id.selected_indicator)
    }
}
