/*
 * Extends the shared album adapter with four gallery row kinds: single-cover items, four-cover
 * divided galleries, a create tile and a view-all tile. onCreateViewHolder maps each view type
 * constant to a layout and holder. Item rows refresh through update. The create and view-all tiles
 * set their enabled state and click handling once, when built. All four holders read
 * PersonalAlbumHelper's selected mode to disable their row while selection is active.
 */
package com.mivano.databox.photos.design.albumgallery.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.buildGlideRequest
import com.mivano.databox.photos.R
import com.mivano.databox.photos.design.albumgallery.recycler.objects.DividedGalleryItem
import com.mivano.databox.photos.design.albumtab.PersonalAlbumHelper
import com.mivano.databox.photos.design.recycler.AlbumBaseAdapter
import com.mivano.databox.photos.design.recycler.objects.AlbumItem
import com.mivano.databox.photos.idl.model.GallerySectionResponse

class AlbumGalleryAdapter(
    override val listener: IAlbumGalleryAdapterListener
): AlbumBaseAdapter(listener) {

    override val loaderRes: Int = R.layout.item_album_gallery_loader

    override val itemRes: Int = R.layout.item_album_gallery_item

    override val initialLoaderItemsCount: Int = 10

    /**
     * Types 1 to 4 get gallery layouts here; any other value is left to the base adapter's
     * onCreateViewHolder.
     */
    companion object {
        const val VIEW_TYPE_GALLERY_ITEM = 1
        const val VIEW_TYPE_DIVIDED_GALLERY = 2
        const val VIEW_TYPE_CREATE = 3
        const val VIEW_TYPE_VIEW_ALL = 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_GALLERY_ITEM -> {
                // Gallery items reuse itemRes, so overriding itemRes also changes this row.
                val view = LayoutInflater.from(parent.context).inflate(itemRes, parent, false)
                GalleryItemViewHolder(view)
            }
            VIEW_TYPE_DIVIDED_GALLERY -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_album_gallery_divided, parent, false)
                DividedGalleryViewHolder(view)
            }

            VIEW_TYPE_CREATE -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_album_gallery_create, parent, false)
                CreateItemGalleryViewHolder(inflate)
            }

            VIEW_TYPE_VIEW_ALL -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_album_check_all, parent, false)
                ViewAllAlbumViewHolder(inflate)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Fills up to four small covers, placing coverUrl1 to coverUrl4 into cover_iv0 to cover_iv3 in
     * that order.
     */
    inner class DividedGalleryViewHolder(view: View) : ItemViewHolder(view) {
        /**
         * Each lookup runs findViewById once per holder, on first access.
         */
        val coverIv0: ImageView by lazy { itemView.findViewById<ImageView>(R.id.cover_iv0) }
        val coverIv1: ImageView by lazy { itemView.findViewById<ImageView>(R.id.cover_iv1) }
        val coverIv2: ImageView by lazy { itemView.findViewById<ImageView>(R.id.cover_iv2) }
        val coverIv3: ImageView by lazy { itemView.findViewById<ImageView>(R.id.cover_iv3) }

        override fun update(item: AlbumItem) {
            super.update(item)

            // For any other AlbumItem only the base update runs and the four covers are not
            // touched.
            if (item is DividedGalleryItem) {
                initSmallCover(coverIv0, item.coverUrl1)
                initSmallCover(coverIv1, item.coverUrl2)
                initSmallCover(coverIv2, item.coverUrl3)
                initSmallCover(coverIv3, item.coverUrl4)
            }
        }

        fun initSmallCover(coverIv: ImageView, url: String?) {
            // A null URL skips loading and leaves whatever the ImageView currently shows.
            if (url == null) {
                return
            }

            // The safe calls mean nothing is loaded if buildGlideRequest returns null.
            coverIv.buildGlideRequest()?.load(url)?.into(
                coverIv
            )
        }
    }

    inner class GalleryItemViewHolder(view: View) : ItemViewHolder(view) {
        val noCoverAlbumLL: View by lazy { itemView.findViewById<View>(R.id.no_cover_album_ll) }

        override fun update(item: AlbumItem) {
            // The hint is hidden before super.update. If onEmptyItemCover runs during that update,
            // it can show the hint again.
            noCoverAlbumLL.isVisible = false
            // Rows are disabled while selected mode is on and enabled otherwise.
            itemView.isEnabled = !PersonalAlbumHelper.getIsInSelectedMode()
            super.update(item)
        }

        override fun onEmptyItemCover(item: AlbumItem) {
            super.onEmptyItemCover(item)
            (item.payload as? GallerySectionResponse)?.run {
                if (type == "manual") {
                    noCoverAlbumLL.isVisible = true
                }
            }
        }
    }

    inner class CreateItemGalleryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            itemView.isEnabled = !PersonalAlbumHelper.getIsInSelectedMode()
            itemView.setOnClickWithTracking {
                listener.onCreateBtnClick()
            }
        }
    }

    inner class ViewAllAlbumViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            itemView.isEnabled = !PersonalAlbumHelper.getIsInSelectedMode()
            itemView.setOnClickWithTracking {
                listener.onViewAllClick()
            }
        }
    }

    /**
     * Both callbacks have empty default bodies, so an implementer can override only the ones it
     * needs.
     */
    interface IAlbumGalleryAdapterListener : IAlbumAdapterListener {

        fun onCreateBtnClick() {}
        fun onViewAllClick() {}
    }
}
