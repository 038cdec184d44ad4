/*
 * Zero-argument function that finds the root layout view inside an image holder's item view on
 * every call.
 */
package com.mivano.databox.photos.widgets.multiselection.fileobject

import android.view.View

import com.mivano.databox.photos.R

internal class ImageViewHolderLayoutRoot(private val holder: MultiSelectionFileObjectBaseAdapter.ImageViewHolder) :
    Function0<View> {
    override fun invoke(): View {
        return holder.itemView.findViewById(R.id.layout_root)
    }
}
