/*
 * Supplies the header holder's selected_indicator view typed as CommonIndicator; every invoke
 * repeats the findViewById lookup instead of caching it.
 */
package com.mivano.databox.photos.fileimages.foldersview

import com.mivano.databox.photos.R
import com.mivano.databox.uikit.widgets.CommonIndicator

class FolderHeaderSelectAllCi(private val holder: FilesFoldersImagesAdapter.FolderHeaderViewHolder) : Function0<CommonIndicator> {
    override fun invoke(): CommonIndicator {
        return holder.itemView.findViewById(R.id.selected_indicator)
    }
}
