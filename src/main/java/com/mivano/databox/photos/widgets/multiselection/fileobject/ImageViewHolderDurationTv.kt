/*
 * Lazily looks up the duration TextView in an image holder's item view; each invoke searches the
 * view tree again.
 */
package com.mivano.databox.photos.widgets.multiselection.fileobject

import android.widget.TextView

import com.mivano.databox.photos.R

internal class ImageViewHolderDurationTv(private val holder: MultiSelectionFileObjectBaseAdapter.ImageViewHolder) :
    Function0<TextView> {
    override fun invoke(): TextView {
        return holder.itemView.findViewById(R.id.tv_duration)
    }
}
