/*
 * Supplies the footer holder's content TextView; every invoke repeats the findViewById lookup
 * instead of caching it.
 */
package com.mivano.databox.photos.fileimages.foldersview

import android.widget.TextView
import com.mivano.databox.photos.R

class FolderFooterContentTv(private val holder: FilesFoldersImagesAdapter.FolderFooterViewHolder) : Function0<TextView> {
    override fun invoke(): TextView {
        return holder.itemView.findViewById(R.id.tv_content)
    }
}
