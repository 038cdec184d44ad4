package com.mivano.databox.photos.widgets.multiselection.fileobject

import com.mivano.databox.photos.R
import com.mivano.databox.uikit.widgets.CommonIndicator

/**
 * Returns the select-all CommonIndicator from a title holder's item view, looking it up by id each
 * time it is invoked.
 */
internal class TitleViewHolderSelectAllCi(private val holder: MultiSelectionFileObjectBaseAdapter.TitleViewHolder) :
    Function0<CommonIndicator> {
    override fun invoke(): CommonIndicator {
        return holder.itemView.findViewById(R.id.selected_indicator)
    }
}
