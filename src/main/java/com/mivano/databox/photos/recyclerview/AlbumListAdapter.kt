/*
 * Adapts album entries to a RecyclerView, with two row layouts: single-cover albums and an
 * all-photos tile showing up to four thumbnails. The all-photos entry is built once at
 * construction from the remote image store. setNewData replaces the whole list and, if hasAllPhoto
 * is set, inserts that entry. Binding rows near the end asks the listener for more data, and row
 * clicks go to the same listener.
 */
package com.mivano.databox.photos.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.buildGlideRequest
import com.mivano.databox.filecore.album.AlbumSourceType
import com.mivano.databox.filecore.idl.`object`.file.ThumbnailSizeTypeEnum
import com.mivano.databox.filecore.util.getImageThumbnailUrlByType
import com.mivano.databox.library.AppContext
import com.mivano.databox.photos.R
import com.mivano.databox.photos.backup.data.AlbumBackupManager
import com.mivano.databox.photos.data.AlbumDataSourceManager
import com.mivano.databox.photos.`object`.AlbumListItem
import kotlin.math.max

class AlbumListAdapter(
    private val albumListListener: AlbumListListener? = null,
    hasAllPhoto: Boolean = false
) : RecyclerView.Adapter<AlbumListAdapter.AlbumItemViewHolder>() {
    /**
     * View type values returned by getItemViewType and matched in onCreateViewHolder.
     */
    private val itemTypeItem = 0
    private val itemTypeAll = 1

    /**
     * The setter only stores the value. The all-photos entry is added or left out on the next
     * setNewData call.
     */
    var hasAllPhoto = hasAllPhoto
        set(value) {
            field = value
        }
    private val data: MutableList<AlbumListItem> = arrayListOf()
    private val allPhoto: AlbumListItem
    /**
     * The cover URLs and file count are read once here and are not refreshed for later setNewData
     * calls.
     */
    init {
        val albumListItem = AlbumListItem(
            "album_all_photo",
            AppContext.get().getString(R.string.album_list_item_all_photo)
        )
        val urls = ArrayList<String>()
        albumListItem.coverUrls = urls

        val allStore = AlbumDataSourceManager.getRemoteImages(AlbumSourceType.ALL)
        // Collect at most four thumbnails for the all-photos cover
        outer@ for (models in allStore.values) {
            for (model in models) {
                val url = getImageThumbnailUrlByType(AlbumBackupManager.getInstance().getDriveId(), model.fileId, ThumbnailSizeTypeEnum.MICRO)
                // Empty URLs are skipped and do not count toward the four, so later files can
                // still fill the tile.
                if (url.isNotEmpty()) {
                    urls.add(url)
                    if (urls.size >= 4) {
                        break@outer
                    }
                }
            }
        }

        albumListItem.fileCount = AlbumDataSourceManager.getRemoteCount()

        this.allPhoto = albumListItem
    }

    /**
     * The list is fully replaced on each call. The all-photos entry goes after the first item. For
     * example, [A, B] becomes [A, all, B], and an empty list becomes just [all].
     */
    fun setNewData(newData: Collection<AlbumListItem>) {
        data.clear()
        data.addAll(newData)
        if (hasAllPhoto) {
            if (data.isEmpty()) {
                data.add(allPhoto)
            } else {
                data.add(1, allPhoto)
            }
        }

        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The all-photos layout is chosen by equality with the stored allPhoto entry.
        return if (allPhoto == data[position]) {
            itemTypeAll
        } else {
            itemTypeItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumItemViewHolder {
        return if (viewType == itemTypeAll) {
            AllPhotoViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_album_list_all, parent, false)
            )
        } else {
            NormalAlbumViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_album_list, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: AlbumItemViewHolder, position: Int) {
        holder.bind(data[position])

        // Fires for the last three positions once there are more than four items. With 10 items,
        // binding positions 7, 8 or 9 triggers it. With 3 items, positions 1 and 2 trigger it. It
        // runs again on every such bind, so the listener must tolerate repeated calls.
        if (position > max(itemCount - 4, 0)) {
            albumListListener?.onLoadMoreData()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }


    /**
     * Binds the fields shared by both layouts. Subclasses call super.bind and then draw their own
     * cover images.
     */
    abstract inner class AlbumItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageSmall: ImageView = view.findViewById(R.id.imageSmall)
        val photoCount: TextView = view.findViewById(R.id.photoCount)
        val name: TextView = view.findViewById(R.id.name)
        val description = view.findViewById<TextView>(R.id.description)
        /**
         * Declared nullable, so a layout without blue_point skips the dot.
         */
        val redDot: ImageView? = view.findViewById<ImageView>(R.id.blue_point)

        open fun bind(item: AlbumListItem) {
            val fileCount = item.fileCount
            // A null count hides the label. Zero or a negative count shows the album_count_no text
            // instead of a number.
            if (fileCount == null) {
                photoCount.isVisible = false
            } else {
                photoCount.isVisible = true

                if (fileCount > 0) {
                    photoCount.text = fileCount.toString()
                } else {
                    photoCount.setText(R.string.album_count_no)
                }
            }

            if (!item.albumName.isNullOrEmpty()) {
                name.text = item.albumName
            } else {
                name.setText(R.string.album_name_no)
            }

            redDot?.isVisible = item.showRedDot

            description.text = item.description

            // Set again on every bind so the click uses the item now shown in a recycled view. The
            // album_item_create id goes to clickCreate instead of clickItem.
            itemView.setOnClickWithTracking {
                it.getLocationInWindow(IntArray(2))
                if (item.albumId == "album_item_create") {
                    albumListListener?.clickCreate()
                } else {
                    albumListListener?.clickItem(item)
                }
            }
        }

        /**
         * A null or 0 coverRes falls back to the ic_library drawable.
         */
        fun setImageSmall(item: AlbumListItem) {
            imageSmall.isVisible = true
            if (item.coverRes == null || item.coverRes == 0) {
                imageSmall.setImageResource(R.drawable.ic_library)
            } else {
                imageSmall.setImageResource(item.coverRes!!)
            }
        }
    }

    inner class NormalAlbumViewHolder(view: View) : AlbumItemViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)

        override fun bind(item: AlbumListItem) {
            super.bind(item)
            val coverUrl = item.coverUrl
            // Clearing the image stops a recycled row from keeping an earlier album's cover when
            // this item has no URL.
            if (coverUrl.isNullOrEmpty()) {
                itemView.buildGlideRequest()?.clear(image)
                setImageSmall(item)
            } else {
                itemView.buildGlideRequest()?.load(coverUrl)?.into(image)
                imageSmall.isVisible = false
            }
        }
    }

    inner class AllPhotoViewHolder(view: View) : AlbumItemViewHolder(view) {
        val images = listOf<ImageView>(
            view.findViewById(R.id.image1),
            view.findViewById(R.id.image2),
            view.findViewById(R.id.image3),
            view.findViewById(R.id.image4)
        )

        /**
         * Slot i shows coverUrls[i]. For example, with two URLs, image3 and image4 become
         * INVISIBLE, which keeps the grid spacing instead of collapsing it.
         */
        override fun bind(item: AlbumListItem) {
            super.bind(item)
            images.forEachIndexed { index, it ->
                val url = item.coverUrls?.getOrNull(index)
                if (url.isNullOrEmpty()) {
                    it.visibility = View.INVISIBLE
                } else {
                    it.isVisible = true
                    itemView.buildGlideRequest()?.load(url)?.into(it)
                }
            }

            // The small icon appears only when there are no cover URLs at all.
            if (item.coverUrls.isNullOrEmpty()) {
                setImageSmall(item)
            } else {
                imageSmall.isVisible = false
            }
        }
    }

    /**
     * onLoadMoreData is called from onBindViewHolder. The click methods are called from the row
     * click handler.
     */
    interface AlbumListListener {
        fun onLoadMoreData()
        fun clickItem(item: AlbumListItem)
        fun clickCreate()
    }
}
