/*
 * Supplies the header holder's hide-folder button view; every invoke repeats the findViewById
 * lookup instead of caching it.
 */
package com.mivano.databox.photos.fileimages.foldersview

import android.view.View
import com.mivano.databox.photos.R

class FolderHeaderHideFolderBtn(private val holder: FilesFoldersImagesAdapter.FolderHeaderViewHolder) : Function0<View> {
    override fun invoke(): View {
        return holder.itemView.findViewById(R.id.hide_folder_btn)
    }
}
