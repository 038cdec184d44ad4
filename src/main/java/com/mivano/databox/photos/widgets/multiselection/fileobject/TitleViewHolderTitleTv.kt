/*
 * Finds the title TextView in a title holder's item view by id whenever invoked.
 */
package com.mivano.databox.photos.widgets.multiselection.fileobject

import android.widget.TextView

import com.mivano.databox.photos.R

internal class TitleViewHolderTitleTv(private val holder: MultiSelectionFileObjectBaseAdapter.TitleViewHolder) :
    Function0<TextView> {
    override fun invoke(): TextView {
        return holder.itemView.findViewById(R.id.tv_title)
    }
}
