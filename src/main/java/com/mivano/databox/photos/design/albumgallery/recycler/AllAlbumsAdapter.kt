/*
 * Drives a RecyclerView album gallery on top of AlbumBaseAdapter. It adds three view types: single
 * album cards, four-cover divided cards and a create-album entry. Any other view type goes to the
 * base. Cards come from three private lists (cloud, favorites, manual), which are joined in that
 * order and handed to the base list on each notifying update; the shared-album setter instead puts
 * its items straight into the base list. Binding runs the base first, then sets create-entry text,
 * and setItemRead clears red dots by album id.
 */
package com.mivano.databox.photos.design.albumgallery.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.buildGlideRequest
import com.mivano.databox.photos.R
import com.mivano.databox.photos.design.albumgallery.recycler.objects.CreateAlbumGalleryItem
import com.mivano.databox.photos.design.albumgallery.recycler.objects.DividedGalleryItem
import com.mivano.databox.photos.design.recycler.AlbumBaseAdapter
import com.mivano.databox.photos.design.recycler.objects.AbstractAlbumItem
import com.mivano.databox.photos.design.recycler.objects.AlbumItem
import com.mivano.databox.photos.idl.model.GallerySectionResponse

class AllAlbumsAdapter(
    override val listener: IAllAlbumsAdapterListener
) : AlbumBaseAdapter(listener) {
    override val loaderRes: Int = R.layout.item_all_albums_loader
    override val itemRes: Int = R.layout.item_all_albums_item
    override val initialLoaderItemsCount: Int = 10
    /**
     * These lists only reach the base list inside updateList when notify is true, so an update
     * with notify false is held back until the next notifying call.
     */
    private val cloudList = mutableListOf<AbstractAlbumItem>()
    private val favoritesList = mutableListOf<AbstractAlbumItem>()
    private val manualAlbumList = mutableListOf<AbstractAlbumItem>()

    interface IAllAlbumsAdapterListener : IAlbumAdapterListener {
        fun onCreateBtnClick()
    }

    inner class GalleryItemViewHolder(view: View) : ItemViewHolder(view) {
        private val noCoverAlbumLL by lazy { itemView.findViewById<View>(R.id.no_cover_album_ll) }

        /**
         * The base handling runs first. The placeholder then shows only when the payload is a
         * GallerySectionResponse of type "manual", so empty covers of other albums stay without
         * it.
         */
        override fun onEmptyItemCover(item: AlbumItem) {
            super.onEmptyItemCover(item)
            val payload = item.payload
            if (payload is GallerySectionResponse) {
                if (payload.type == "manual") {
                    noCoverAlbumLL.visibility = View.VISIBLE
                }
            }
        }

        override fun update(item: AlbumItem) {
            // 复用，防止之前的状态影响
            noCoverAlbumLL.visibility = View.GONE
            super.update(item)
        }
    }

    inner class DividedGalleryViewHolder(view: View) : ItemViewHolder(view) {
        private val coverIv0 by lazy { itemView.findViewById<ImageView>(R.id.cover_iv0) }
        private val coverIv1 by lazy { itemView.findViewById<ImageView>(R.id.cover_iv1) }
        private val coverIv2 by lazy { itemView.findViewById<ImageView>(R.id.cover_iv2) }
        private val coverIv3 by lazy { itemView.findViewById<ImageView>(R.id.cover_iv3) }

        /**
         * The cover slots are filled only for a DividedGalleryItem; any other item leaves the four
         * slots as they were.
         */
        override fun update(item: AlbumItem) {
            super.update(item)
            if (item is DividedGalleryItem) {
                initSmallCover(coverIv0, item.coverUrl1)
                initSmallCover(coverIv1, item.coverUrl2)
                initSmallCover(coverIv2, item.coverUrl3)
                initSmallCover(coverIv3, item.coverUrl4)
            }
        }

        private fun initSmallCover(coverIv: ImageView, url: String?) {
            // A null URL starts no image request for that slot and clears its earlier cover.
            if (url == null) {
                coverIv.setImageResource(0)
                return
            }
            // buildGlideRequest can yield null, and the safe calls then skip the load, leaving
            // whatever image the view already had.
            coverIv.buildGlideRequest()?.load(url)?.into(coverIv)
        }
    }

    inner class CreateItemGalleryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title by lazy { itemView.findViewById<TextView>(R.id.album_type) }
        val tips by lazy { itemView.findViewById<TextView>(R.id.album_tips) }

        /**
         * The click handler is set once per holder, so it calls onCreateBtnClick no matter which
         * item is bound later.
         */
        init {
            itemView.setOnClickWithTracking {
                listener.onCreateBtnClick()
            }
        }

        /**
         * Title and tips always change as a pair: true picks the shared-album strings, false the
         * create-album strings.
         */
        fun updateTitle(isCreateSharedAlbum: Boolean) {
            if (isCreateSharedAlbum) {
                title.text = itemView.context.getString(R.string.create_shared_album)
                tips.text = itemView.context.getString(R.string.album_shared_album_item_text)
            } else {
                title.text = itemView.context.getString(R.string.album_list_item_create)
                tips.text = itemView.context.getString(R.string.album_create_album_item_text)
            }
        }
    }

    // 1: album item, 2: divided gallery item, 3: create album entry
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> {
            val itemView = LayoutInflater.from(parent.context).inflate(itemRes, parent, false)
            GalleryItemViewHolder(itemView)
        }

        2 -> {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_all_albums_divided, parent, false)
            DividedGalleryViewHolder(itemView)
        }

        3 -> {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_all_albums_create, parent, false)
            CreateItemGalleryViewHolder(itemView)
        }

        else -> super.onCreateViewHolder(parent, viewType)
    }

    fun setCloudList(list: Collection<AbstractAlbumItem>?, notify: Boolean = true) {
        updateList(cloudList, list, notify)
    }

    fun setFavoritesList(list: Collection<AbstractAlbumItem>?, notify: Boolean = true) {
        updateList(favoritesList, list, notify)
    }

    fun setManualAlbumList(list: Collection<AbstractAlbumItem>?, notify: Boolean = true) {
        updateList(manualAlbumList, list, notify)
    }

    /**
     * This skips the three backing lists, so the next notifying updateList replaces these items
     * with cloud, favorites and manual items.
     */
    fun setSharedAlbumList(list: Collection<AbstractAlbumItem>?) {
        super.setList(list)
    }

    /**
     * The target list is cleared first, so null empties it. Example: with 3 cloud and 2 manual
     * items, setFavoritesList(null) gives the base a 5-item list. The rebuild always joins all
     * three backing lists, not only currentList.
     */
    fun updateList(
        currentList: MutableList<AbstractAlbumItem>,
        newList: Collection<AbstractAlbumItem>?,
        notify: Boolean = true
    ) {
        currentList.clear()
        if (newList != null) {
            currentList.addAll(newList)
        }
        if (notify) {
            super.setList(cloudList + favoritesList + manualAlbumList)
        }
    }

    /**
     * getOrNull keeps a position past the list end from throwing. The as? cast means a holder of
     * another type gets no title update.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val bindItem = list.getOrNull(position)
        if (bindItem is CreateAlbumGalleryItem) {
            (holder as? CreateItemGalleryViewHolder)?.updateTitle(bindItem.isCreateSharedAlbum)
        }
    }

    /**
     * Every item is checked, so each album sharing the id loses its dot and is notified on its
     * own; no match changes nothing.
     */
    fun setItemRead(id: String) {
        list.forEachIndexed { index, item ->
            if (item is AlbumItem
                && (item.payload as? GallerySectionResponse)?.albumId == id
            ) {
                item.showRedDot = false
                notifyItemChanged(index)
            }
        }
    }
}
