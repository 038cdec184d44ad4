/*
 * Adapter for hidden folders that overrides only view type 4, the folder header row. Every other
 * type is built by the parent adapter. The header holder reuses the parent header layout: it shows
 * a restore label, hides the hide and select-all controls, and sends restore clicks to the
 * listener.
 */
package com.mivano.databox.photos.fileimages.foldersview.hidden

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.databox.photos.R
import com.mivano.databox.photos.fileimages.FileDriveImagesAdapter
import com.mivano.databox.photos.fileimages.foldersview.FilesFoldersImagesAdapter
import com.mivano.databox.photos.fileimages.objects.ListFolderHeaderItemObject

class FilesHiddenFoldersImagesAdapter(listener: FileDriveImagesAdapter.IOnInteractionListener, folderActionListener: IHiddenFoldersInteractListener, gridSpanSize: Float)
    : FilesFoldersImagesAdapter(listener, folderActionListener, gridSpanSize) {

    /**
     * Multi-selection toggling is turned off for this list.
     */
    override val supportMultiSelectionToggle: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // folder header row
            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_album_file_images_folder_header, parent, false)
                // This return exits onCreateViewHolder directly, with the same result as the when
                // branch value.
                return HiddenFolderHeaderViewHolder(view)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }


    /**
     * This extends the folder listener with the restore callback. The header holder calls it only
     * when its listener implements this interface.
     */
    interface IHiddenFoldersInteractListener: OnFolderItemInteractionListener {

        fun onRestoreFolderBtnClick(headerItem: ListFolderHeaderItemObject)
    }

    inner class HiddenFolderHeaderViewHolder(view: View): FilesFoldersImagesAdapter.FolderHeaderViewHolder(view) {

        val restoreTv: TextView by lazy {
            itemView.findViewById<TextView>(R.id.restore_tv)
        }
        /**
         * This runs once per holder, so the visibility set here persists across binds, and update
         * never changes it.
         */
        init {
            restoreTv.isVisible = true
            hideFolderBtn.isVisible = false
            selectAllCi.isVisible = false
        }

        override fun update(item: ListFolderHeaderItemObject, listener: OnFolderItemInteractionListener) {
            titleTv.text = item.title
            subTitleTv.text = subTitleTv.context.getString(R.string.from_x_folder, item.folderDescription)
            // The restore click is set again on every bind, so it always acts on the current item.
            // If the listener is not an IHiddenFoldersInteractListener, the click does nothing.
            restoreTv.setOnClickWithTracking {
                (listener as? IHiddenFoldersInteractListener)?.onRestoreFolderBtnClick(item)
            }
        }
    }
}
