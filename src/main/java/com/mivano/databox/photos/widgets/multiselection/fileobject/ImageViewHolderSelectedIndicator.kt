/*
 * Supplies the selected-state CommonIndicator from an image holder's item view, searching by id
 * each time it is invoked, with nothing cached here.
 */
package com.mivano.databox.photos.widgets.multiselection.fileobject

import com.mivano.databox.photos.R
import com.mivano.databox.uikit.widgets.CommonIndicator

internal class ImageViewHolderSelectedIndicator(
    private val holder: MultiSelectionFileObjectBaseAdapter.ImageViewHolder
) : Function0<CommonIndicator> {
    override fun invoke(): CommonIndicator {
        return holder.itemView.findViewById(R.id.selected_indicator)
    }
}
