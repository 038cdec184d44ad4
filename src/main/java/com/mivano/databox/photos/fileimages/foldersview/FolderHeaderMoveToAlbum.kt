/*
 * Supplies the header holder's move-to-album TextView; every invoke repeats the findViewById
 * lookup instead of caching it.
 */
package com.mivano.databox.photos.fileimages.foldersview

import android.widget.TextView
import com.mivano.databox.photos.R

class FolderHeaderMoveToAlbum(private val holder: FilesFoldersImagesAdapter.FolderHeaderViewHolder) : Function0<TextView> {
    override fun invoke(): TextView {
        return holder.itemView.findViewById(R.id.move_to_album)
    }
}
