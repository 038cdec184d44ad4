/*
 * Shows local media folders as rows with a name, a rounded cover thumbnail and a selection mark,
 * and reports a tapped folder through an optional callback. setData replaces the list, filtering
 * it by the adapter's source type, then redraws all rows. onBindViewHolder compares each folder's
 * id with the shared currentFolderId to decide which rows show the mark. A tap rewrites that id,
 * redraws, then notifies.
 */
package com.mivano.databox.photos.add

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.photos.R
import com.mivano.databox.photos.backup.translateLocalAlbumName
import com.mivano.databox.photos.data.local.MediaFolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class BottomFolderAdapter(
    var currentFolderId: String,
    private val onSelectChangeListener: Consumer<MediaFolder>?,
    var sourceType: AlbumSourceType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled by setData, which also notifies the view; editing this list directly does not trigger
     * a redraw.
     */
    val data: MutableList<MediaFolder> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AlbumFolderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_album_folder, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions outside the list are ignored, so the row keeps whatever it showed before.
        if (position in 0 until data.size) {
            val folderHolder = holder as? AlbumFolderViewHolder ?: return
            val folder = data[position]
            val context = folderHolder.itemView.context
            // "ALL" and "ALL_VIDEO" are the virtual folders that aggregate every local item
            folderHolder.folderName.text = when (folder.folderId) {
                "ALL" -> {
                    context.getString(R.string.album_local_all_folder_name)
                }
                "ALL_VIDEO" -> {
                    context.getString(R.string.album_local_all_video_folder_name)
                }
                else -> {
                    folder.folder.translateLocalAlbumName(context)
                }
            }
            // Clearing first keeps a recycled row from showing the previous folder's cover. When
            // coverPath is null the image stays empty.
            GlideExt.buildGlideRequest(context)?.clear(folderHolder.folderImage)
            folder.coverPath?.let { path ->
                GlideExt.buildGlideRequest(context)?.load(path)
                    ?.transform(CenterCrop(), RoundedCorners(context.dp2px(5f)))?.into(folderHolder.folderImage)
            }

            // Every row whose id matches currentFolderId shows the mark, so folders sharing an id
            // would all appear selected.
            folderHolder.selectView.visibility =
                if (TextUtils.equals(folder.folderId, currentFolderId)) View.VISIBLE else View.GONE
            // Each bind installs a listener bound to this row's folder. The id is updated and all
            // rows redrawn before the callback runs.
            folderHolder.setSelectOnClickListener {
                currentFolderId = folder.folderId
                notifyDataSetChanged()
                onSelectChangeListener?.accept(folder)
            }
        }
    }

    fun setData(data: Collection<MediaFolder>?) {
        // A null argument leaves the list empty but still triggers a redraw.
        if (this.data.isNotEmpty()) {
            this.data.clear()
        }
        data?.let {
            // For example, with IMAGE_ONLY, folders with count 0 and count 3 keep only the second;
            // any other source type adds every folder unfiltered.
            when (sourceType) {
                AlbumSourceType.IMAGE_ONLY -> {
                    this.data.addAll(it.filter { item -> item.count > 0 })
                }
                AlbumSourceType.VIDEO_ONLY -> {
                    this.data.addAll(it.filter { item -> item.videoCount > 0 })
                }
                else -> this.data.addAll(it)
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Each view is looked up on first access and then reused for the life of the holder.
     */
    class AlbumFolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val folderImage by lazy {
            itemView.findViewById<ImageView>(
                R.id.album_folder_image
            )
        }

        val folderName by lazy {
            itemView.findViewById<TextView>(
                R.id.album_folder_name
            )
        }

        val selectView by lazy {
            itemView.findViewById<View>(
                R.id.album_folder_select_mark
            )
        }

        val container by lazy {
            itemView.findViewById<View>(
                R.id.album_folder_container
            )
        }

        fun setSelectOnClickListener(listener: View.OnClickListener) {
            itemView.setOnClickWithTracking(listener)
        }
    }
}
