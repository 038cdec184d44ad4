/*
 * Shows face groups in a RecyclerView as rows with a circular cover image, a name and an image
 * count; groups whose id is in the merge-in-process set are dimmed and not clickable. replaceData
 * wraps each ImageFacesItem in a WrappedImageFacesItem, and setList swaps the shared backing list
 * and redraws everything. onBindViewHolder hands each wrapped item to ImageFaceViewHolder.update,
 * which fills the row, wires clicks and records exposure. Clicks pass through the adapter's open
 * onItemClick, onItemLongClick and onNameClick to the listener. updateItemAndNotify and
 * notifyItemRemovedByGroupId find a row by groupId and refresh only that row.
 */
package com.mivano.databox.photos.ai_features.faces

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.buildGlideRequest
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.photos.R
import com.mivano.databox.photos.ai_features.faces.objects.AbstractFaceItem
import com.mivano.databox.photos.ai_features.faces.objects.WrappedImageFacesItem
import com.mivano.databox.photos.common.buildExtras
import com.mivano.databox.photos.idl.model.ImageFacesItem

open class FacesAdapter(open val listener: OnFacesAdapterListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    open inner class ImageFaceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemRoot by lazy { itemView.findViewById<LinearLayout>(R.id.item_root) }
        val avatarIv by lazy { itemView.findViewById<ImageView>(R.id.iv_avatar) }
        val infoTv by lazy { itemView.findViewById<TextView>(R.id.tv_info) }
        val nameTv by lazy { itemView.findViewById<TextView>(R.id.tv_name) }

        /**
         * The order matters: handleDisabled runs after bindListener because setting a long-click
         * listener makes the view long-clickable again, which would undo the disabled state.
         */
        open fun update(wrappedItem: WrappedImageFacesItem, listener: OnFacesAdapterListener) {
            val item = wrappedItem.item
            loadAvatar(item)
            loadInfo(item)
            bindListener(wrappedItem, listener)
            handleDisabled(wrappedItem)
            SpmUtil.setAutoExposureView(
                itemView,
                "Page_people_list",
                "Exposure-people_list",
                item.groupId,
                item.buildExtras()
            )
        }

        /**
         * buildGlideRequest may return null, and then no image is loaded, so the view keeps
         * whatever it last showed.
         */
        fun loadAvatar(item: ImageFacesItem) {
            val glideRequest = itemView.context.buildGlideRequest()
            glideRequest?.load(item.groupCoverUrl)
                ?.circleCrop()
                ?.into(avatarIv)
        }

        /**
         * Both branches set every property because holders are recycled, so a row must not keep
         * the dimmed or normal look of the item it showed before.
         */
        fun handleDisabled(wrappedItem: WrappedImageFacesItem) {
            if (wrappedItem.isDisabled) {
                nameTv.alpha = 0.18f
                infoTv.setTextColor(
                    ContextUtils.getColor(
                        R.color.ui_background_tertiary_blur
                    )
                )
                avatarIv.alpha = 0.3f
                itemRoot.isClickable = false
                itemRoot.isLongClickable = false
            } else {
                nameTv.alpha = 1.0f
                infoTv.setTextColor(
                    ContextUtils.getColor(
                        R.color.ui_background_primary
                    )
                )
                avatarIv.alpha = 1.0f
                itemRoot.isClickable = true
                itemRoot.isLongClickable = true
            }
        }

        fun bindListener(item: WrappedImageFacesItem, listener: OnFacesAdapterListener) {
            itemRoot.setOnClickWithTracking {
                onItemClick(item)
            }
            nameTv.setOnClickWithTracking { onNameClick(item) }
            itemRoot.setOnLongClickListener {
                onItemLongClick(item)
                // Returning true consumes the long press, so releasing the press is not also
                // handled as a click.
                true
            }
        }

        /**
         * Text and hint are both cleared first so a recycled row does not keep the previous
         * group's name. A blank or null name shows the placeholder as a hint instead.
         */
        fun loadInfo(item: ImageFacesItem) {
            nameTv.visibility = View.VISIBLE
            nameTv.text = ""
            nameTv.hint = ""
            if (item.groupName.isNullOrBlank()) {
                nameTv.hint =
                    itemView.context.getString(R.string.discovery_section_item_head)
            } else {
                nameTv.text = item.groupName
            }
            // The count is written as a plain integer, for example 42 becomes "42", formatted in
            // the default locale.
            infoTv.text = String.format("%d", item.imageCount)
        }
    }

    /**
     * This is the single backing list for every position. Only the methods below change it, and
     * each change is followed by a notify call.
     */
    val list = mutableListOf<AbstractFaceItem>()

    /**
     * Every row uses the same layout and holder, whatever the view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_discovery_faces_item, parent, false)
        return ImageFaceViewHolder(view)
    }

    /**
     * Only WrappedImageFacesItem entries are bound. A position outside the list is ignored.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < 0 || position >= itemCount) {
            return
        }
        val item = list[position]
        when (item) {
            is WrappedImageFacesItem -> {
                (holder as ImageFaceViewHolder).update(item, listener)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Returns -1 for an out-of-range position; otherwise the item reports its own type.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < 0 || position >= list.size) {
            return -1
        }
        return list[position].getItemType()
    }

    /**
     * Only items whose groupId is in mergeInProcessHash are marked disabled. All other wrappers
     * are left as constructed.
     */
    fun replaceData(data: List<ImageFacesItem>, mergeInProcessHash: HashSet<String>) {
        val list = data.map {
            WrappedImageFacesItem(it).apply {
                if (mergeInProcessHash.contains(it.groupId)) {
                    isDisabled = true
                }
            }
        }
        setList(list)
    }

    /**
     * A null collection simply empties the list. The whole list is redrawn, not diffed.
     */
    open fun setList(collection: Collection<AbstractFaceItem>?) {
        this.list.clear()
        if (collection != null) {
            this.list.addAll(collection)
        }
        notifyDataSetChanged()
    }

    /**
     * Scans a copy of the list and returns the first face item with a matching groupId, or -1. For
     * example, a list of [header, g1, g2] with "g2" gives 2.
     */
    fun findPositionByGroupId(groupId: String): Int {
        ArrayList(list).forEachIndexed { index, item ->
            if (item is WrappedImageFacesItem && item.item.groupId == groupId) {
                return index
            }
        }
        return -1
    }

    /**
     * The cast is valid because findPositionByGroupId only matches WrappedImageFacesItem entries.
     * An unknown groupId changes nothing.
     */
    fun updateItemAndNotify(item: ImageFacesItem) {
        val groupId = item.groupId
        val idx: Int = findPositionByGroupId(groupId)
        if (idx == -1) {
            return
        }
        // The new wrapper keeps the old item's isDisabled flag.
        val old = this.list[idx] as WrappedImageFacesItem
        this.list[idx] = WrappedImageFacesItem(item).apply { isDisabled = old.isDisabled }
        notifyItemChanged(idx)
    }

    /**
     * Null, blank or unknown ids are ignored. Otherwise the first match is removed, and the
     * removal is animated at that index.
     */
    fun notifyItemRemovedByGroupId(groupId: String?) {
        if (groupId.isNullOrBlank()) {
            return
        }
        val idx: Int = findPositionByGroupId(groupId)
        if (idx == -1) {
            return
        }
        this.list.removeAt(idx)
        notifyItemRemoved(idx)
    }

    open fun onItemClick(item: WrappedImageFacesItem) {
        this.listener.onItemClick(item)
    }

    /**
     * The return value is not used by the holder's long-click handler.
     */
    open fun onItemLongClick(item: WrappedImageFacesItem): Boolean {
        this.listener.onItemLongClick(item)
        return false
    }

    fun onNameClick(item: WrappedImageFacesItem) {
        this.listener.onNameClick(item)
    }

    // Sorts each consecutive run of face items; other items keep their positions.
    fun sortItems() {
        // Example: [header, f3, f1, divider, f2] gives [header, sorted(f3, f1), divider, f2]. Each
        // run is ordered by FacesHelper.sortWrappedList.
        val newList: MutableList<AbstractFaceItem> = ArrayList()
        var i = 0
        while (i < list.size) {
            if (list[i] !is WrappedImageFacesItem) {
                newList.add(list[i])
                i++
                continue
            }
            // This local list shadows the field, so this.list is used below to reach the adapter's
            // data while list collects the current run.
            val list: MutableList<WrappedImageFacesItem> = ArrayList()
            do {
                list.add(this.list[i] as WrappedImageFacesItem)
                i++
            } while (i < this.list.size && this.list[i] is WrappedImageFacesItem)
            newList.addAll(FacesHelper.sortWrappedList(list))
        }
        setList(newList)
    }

    /**
     * Implemented by the screen hosting the adapter. The holder reaches onItemClick,
     * onItemLongClick and onNameClick through the adapter's methods.
     */
    interface OnFacesAdapterListener {
        fun onItemClick(item: WrappedImageFacesItem)
        fun onItemLongClick(item: WrappedImageFacesItem)
        fun onItemCheckStateChange(item: WrappedImageFacesItem)
        fun onNameClick(item: WrappedImageFacesItem)
    }
}
