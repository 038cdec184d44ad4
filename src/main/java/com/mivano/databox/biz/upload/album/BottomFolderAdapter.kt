/*
 * Shows album folders in a RecyclerView, each with its name, cover and item count, and marks the
 * folder whose id equals currentFolderId. setData replaces the whole list and redraws it. A tap on
 * a row goes through FolderClickListener: it moves the mark to that folder, redraws every row and
 * passes the folder to selectListener. AlbumFolderViewHolder looks up its views lazily on first
 * access.
 */
package com.mivano.databox.biz.upload.album

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import unnamed.AlbumFolderNameUtil
import unnamed.AlbumFolderWrapper
import unnamed.DensityUtil

class BottomFolderAdapter(
    private var currentFolderId: String,
    private val selectListener: Consumer<AlbumFolderWrapper>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val folders: MutableList<AlbumFolderWrapper> = ArrayList()

    /**
     * Returns the adapter's own backing list, so changes made through it show only after a notify
     * call.
     */
    val data: MutableList<AlbumFolderWrapper>
        get() = folders

    override fun getItemCount(): Int {
        return folders.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions outside the list are skipped rather than failing on the index.
        if (position < 0 || position >= folders.size) {
            return
        }
        val albumHolder = holder as? AlbumFolderViewHolder ?: return
        val folderWrapper = folders[position]
        val folder = folderWrapper.albumFolder
        val context = albumHolder.itemView.context
        // The two fixed folder ids get their own string resources; other names go through
        // AlbumFolderNameUtil.
        albumHolder.folderName.text =
            when (folder.folderId) {
                "ALL" -> context.getString(R.string.album_local_all_folder_name)
                "ALL_VIDEO" -> context.getString(R.string.album_local_all_video_folder_name)
                else -> AlbumFolderNameUtil.getFolderName(folder.name, context)
            }
        // Clears any earlier load on this recycled view, so a folder without a cover does not keep
        // another folder's image.
        Glide.with(context).clear(albumHolder.folderImage)
        val coverUrl = folder.coverUrl
        if (coverUrl != null) {
            Glide.with(context)
                .load(coverUrl)
                .transform(CenterCrop(), RoundedCorners(DensityUtil.dp2px(context, 5f)))
                .into(albumHolder.folderImage)
        }
        albumHolder.imageNumber.text = folder.count.toString()
        albumHolder.selectView.visibility = if (TextUtils.equals(folder.folderId, currentFolderId)) View.VISIBLE else View.GONE
        // A new listener is set on each bind so the click carries this row's folder.
        albumHolder.setOnItemClickListener(FolderClickListener(folderWrapper, this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return AlbumFolderViewHolder(inflater.inflate(R.layout.item_album_folder, parent, false))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: Collection<AlbumFolderWrapper>?) {
        // Null input leaves the list empty; other input is copied in, replacing the old contents.
        if (folders.isNotEmpty()) {
            folders.clear()
        }
        if (data != null) {
            folders.addAll(data)
        }
        notifyDataSetChanged()
    }

    class FolderClickListener(
        private val folder: AlbumFolderWrapper,
        private val adapter: BottomFolderAdapter,
        private val position: Int
    ) : View.OnClickListener {
        @SuppressLint("NotifyDataSetChanged")
        override fun onClick(v: View) {
            // Uses the nested class's access to the adapter's private id, then redraws every row
            // so the old mark disappears and the new one shows.
            adapter.currentFolderId = folder.albumFolder.folderId
            adapter.notifyDataSetChanged()
            // The callback runs after the mark has moved, and only when a listener was given.
            adapter.selectListener?.accept(folder)
        }
    }

    class AlbumFolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lazy lookup runs findViewById once and then reuses the view on later binds.
         */
        val folderImage: ImageView by lazy { itemView.findViewById(R.id.album_folder_image) }
        val folderName: TextView by lazy { itemView.findViewById(R.id.album_folder_name) }
        val imageNumber: TextView by lazy { itemView.findViewById(R.id.album_folder_content_number) }
        val selectView: View by lazy { itemView.findViewById(R.id.album_folder_select_mark) }
        val container: View by lazy { itemView.findViewById(R.id.album_folder_container) }

        fun setOnItemClickListener(listener: View.OnClickListener) {
            itemView.setOnClickListener(listener)
        }
    }
}
