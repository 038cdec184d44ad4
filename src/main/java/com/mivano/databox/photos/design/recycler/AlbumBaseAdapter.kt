/*
 * Shows album entries in a RecyclerView, filling the list with placeholder loader entries on
 * attach until setList swaps in real ones. getItemViewType reads each entry's itemType. Type 0
 * inflates loaderRes into a bare holder, and every other type inflates itemRes into an
 * ItemViewHolder, which binds only AlbumItem entries. Subclasses supply both layouts and may
 * change the placeholder count, cover preloading and any binding step.
 */
package com.mivano.databox.photos.design.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.buildGlideRequest
import com.mivano.common.spm.setAutoExposureView
import com.mivano.databox.library.AppContext
import com.mivano.databox.photos.R
import com.mivano.databox.photos.design.recycler.objects.AbstractAlbumItem
import com.mivano.databox.photos.design.recycler.objects.AlbumItem
import com.mivano.databox.photos.design.recycler.objects.LoaderAlbumItem

abstract class AlbumBaseAdapter(open val listener: IAlbumAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Number of LoaderAlbumItem placeholders put in on attach; with zero the list stays empty
     * until setList is called.
     */
    open val initialLoaderItemsCount: Int = 0
    /**
     * Backing list read by getItemCount, getItemViewType and onBindViewHolder; setList clears and
     * refills it in place.
     */
    val list: MutableList<AbstractAlbumItem> = mutableListOf()
    open val preloadCovers: Boolean = true

    abstract val loaderRes: Int
    abstract val itemRes: Int

    interface IAlbumAdapterListener {
        fun onItemClick(albumItem: AlbumItem) {}
    }

    open inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTv by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val counterTv by lazy { itemView.findViewById<TextView>(R.id.counter_tv) }
        val coverIv: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.cover_iv) }
        val bluePoint by lazy { itemView.findViewById<ImageView>(R.id.blue_point) }
        /**
         * Cover id last loaded into this holder, so a recycled holder bound to an item with the
         * same id skips reloading the image.
         */
        private var lastLoadedCoverUniqueId: String? = null

        open fun update(item: AlbumItem) {
            setTitle(item)
            initCounter(item)
            initCover(item)
            setClickListener(item)
            initExposure(item)
            setBluePoint(item)
        }

        open fun setTitle(item: AlbumItem) {
            item.title?.let {
                titleTv.text = it
            }
        }

        open fun setBluePoint(item: AlbumItem) {
            bluePoint?.visibility = if (item.showRedDot) View.VISIBLE else View.GONE
        }

        open fun initCover(item: AlbumItem) {
            val coverUniqueIdentifier = lastLoadedCoverUniqueId
            // A null stored id never matches, so the cover is loaded on the first bind and
            // whenever no id was stored.
            if (coverUniqueIdentifier != null && coverUniqueIdentifier == item.coverUniqueIdentifier) {
                return
            }

            lastLoadedCoverUniqueId = item.coverUniqueIdentifier
            loadCover(item)
        }

        open fun loadCover(item: AlbumItem) {
            // isSet is true only when coverUrl is non-null and a Glide request was built;
            // otherwise the cover is cleared so a recycled holder does not keep an earlier image.
            val isSet = item.coverUrl?.let {
                itemView.buildGlideRequest()?.load(item.coverUrl)?.into(coverIv!!)
            } != null
            if (!isSet) {
                onEmptyItemCover(item)
            }
        }

        open fun onEmptyItemCover(item: AlbumItem) {
            coverIv?.setImageResource(0)
        }

        open fun initCounter(item: AlbumItem) {
            item.counter?.let { albumCounter ->
                counterTv.text = AppContext.get().getString(R.string.album_count_zhang, albumCounter)
                // A negative counter hides the view after its text is set; a null counter leaves
                // text and visibility as they were.
                counterTv.visibility = if (albumCounter < 0) View.GONE else View.VISIBLE
            }
        }

        open fun setClickListener(item: AlbumItem) {
            itemView.setOnClickWithTracking {
                listener.onItemClick(item)
            }
        }

        open fun initExposure(item: AlbumItem) {
            item.exposure?.let {
                itemView.setAutoExposureView(it.pageName, it.eventName, it.viewId, it.extras)
            }
        }
    }

    inner class LoaderAlbumViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        /**
         * Each attach replaces the list with fresh placeholders, dropping any items set before.
         */
        val list = MutableList(initialLoaderItemsCount) { LoaderAlbumItem() }
        setList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 is the loader placeholder
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(loaderRes, parent, false)
            return LoaderAlbumViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(itemRes, parent, false)
            return ItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loader entries fail the cast and stay unbound, as do positions outside the list.
        val item = list.getOrNull(position) as? AlbumItem
        if (item != null && holder is ItemViewHolder) {
            holder.update(item)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setList(collection: Collection<AbstractAlbumItem>?) {
        list.clear()
        if (collection != null) {
            list.addAll(collection)
        }
        // Whole-list refresh, since the old and new contents are not compared.
        notifyDataSetChanged()

        if (preloadCovers) {
            val context = AppContext.get()
            // Walks the collection passed in, not the list, fetching each AlbumItem coverUrl with
            // the app context so later binds can be served from Glide's cache.
            collection?.forEach { item ->
                if (item is AlbumItem) {
                    item.coverUrl?.let {
                        context.buildGlideRequest()?.load(it)?.preload()
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // -1 for positions outside the list; onCreateViewHolder treats it like any non-zero type
        // and inflates itemRes.
        return if (position in 0 until list.size) {
            list[position].itemType
        } else {
            -1
        }
    }
}
