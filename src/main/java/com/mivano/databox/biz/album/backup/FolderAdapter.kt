/*
 * Renders backup folder rows in a RecyclerView, each with the folder name, a rounded cover image
 * loaded by Glide and a checkbox. The adapter keeps its own copies of the folders and the selected
 * ids; setFolders and setSelectedFolderIds refill them wholesale and redraw every row. A row tap
 * does not touch local state: it reports the folder id and the toggled value to selectionListener
 * and waits for a new id set to arrive through setSelectedFolderIds.
 */
package com.mivano.databox.biz.album.backup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import unnamed.BackupFolderItem
import unnamed.BiCallback
import unnamed.DensityUtil
import unnamed.processSpecialStringName

class FolderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val folders = mutableListOf<BackupFolderItem>()
    val selectedFolderIds = mutableSetOf<String>()

    var selectionListener: BiCallback<String, Boolean>? = null

    override fun getItemCount(): Int {
        return folders.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position outside the current list leaves the holder unbound.
        if (position in 0 until itemCount) {
            val folder = folders[position]
            (holder as? FolderViewHolder)?.run {
                folderName.text = folder.name().processSpecialStringName(holder.itemView.context)
                Glide.with(holder.itemView)
                    .load(folder.cover())
                    .transform(CenterCrop(), RoundedCorners(DensityUtil.dip2px(holder.itemView.context, 5F)))
                    .into(folderCover)
                indicator.isChecked = selectedFolderIds.contains(folder.folderId())
                indicator.isEnabled = folder.isSelectable()
                // Unselectable folders disable both the checkbox and the row, while the click
                // listener is still set on every row.
                holder.itemView.isEnabled = folder.isSelectable()
                holder.itemView.setOnClickListener {
                    // Reports the opposite of the current membership; an id already in
                    // selectedFolderIds is sent as false.
                    selectionListener?.call(folder.folderId(), !selectedFolderIds.contains(folder.folderId()))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FolderViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_album_backup_folder, parent, false)
        )
    }

    class FolderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * The lazy lookups run findViewById once per holder, on first use.
         */
        private val folderNameView by lazy { itemView.findViewById<TextView>(R.id.folder_name) }
        private val folderCoverView by lazy { itemView.findViewById<ImageView>(R.id.folder_cover) }
        private val indicatorView by lazy { itemView.findViewById<CheckBox>(R.id.folder_selected_indicator) }

        val folderName: TextView
            get() = folderNameView
        val folderCover: ImageView
            get() = folderCoverView
        val indicator: CheckBox
            get() = indicatorView
    }

    /**
     * Null empties the list; the elements are copied in, so later changes to the caller's
     * collection are not shown until the next call.
     */
    fun setFolders(data: Collection<BackupFolderItem>?) {
        folders.clear()
        if (data != null) {
            folders.addAll(data)
        }
        notifyDataSetChanged()
    }

    fun setSelectedFolderIds(data: Set<String>?) {
        selectedFolderIds.clear()
        if (data != null) {
            selectedFolderIds.addAll(data)
        }
        notifyDataSetChanged()
    }
}
