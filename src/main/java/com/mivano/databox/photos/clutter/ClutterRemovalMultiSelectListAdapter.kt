/*
 * Shows a flat list of group title rows, padding rows and media thumbnails in a RecyclerView, with
 * per-item selection and a selected count per group. The adapter owns one mutable item list:
 * setList replaces it, and the selection and removal calls find items by fileId, change them, then
 * notify the view either per row or once for a batch. Each image item points to its group's title
 * object, whose numOfSelected moves as images toggle, and the title row found by scanning upward
 * is redrawn. Holders size themselves from the screen width once, when created, and report clicks
 * and thumbnail lookups through OnItemsInteractionListener.
 */
package com.mivano.databox.photos.clutter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.buildGlideRequest
import com.mivano.common.util.DateUtil
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.photos.R
import com.mivano.databox.photos.clutter.objects.AbstractListItemObject
import com.mivano.databox.photos.clutter.objects.ListImageItemObject
import com.mivano.databox.photos.clutter.objects.ListTitleItemObject
import com.mivano.databox.uikit.widgets.CommonIndicator

class ClutterRemovalMultiSelectListAdapter(val mListener: OnItemsInteractionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getList returns this same list, not a copy, so callers see later changes.
     */
    private val listItems: ArrayList<AbstractListItemObject> = arrayListOf()

    fun getList(): List<AbstractListItemObject> = listItems

    /**
     * Any type other than 0 or 4 gets an image holder, including the -1 that getItemViewType
     * returns for an out-of-range position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 0：分组标题，4：留白，其余：图片
        val holder = when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_clutter_removal_group_title, parent, false)
                TitleViewHolder(view)
            }
            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_clutter_removal_padding, parent, false)
                PaddingViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_multi_select_image, parent, false)
                ImageViewHolder(view)
            }
        }
        return holder
    }

    /**
     * Items of type 0 must be ListTitleItemObject because the cast is unchecked; padding holders
     * get no binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < 0 || position >= itemCount) return
        val item = listItems[position]
        when (holder) {
            is TitleViewHolder -> {
                holder.update(item as ListTitleItemObject, mListener)
            }
            is ImageViewHolder -> {
                if (item is ListImageItemObject) {
                    holder.update(item, mListener)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    /**
     * The type comes from the item itself, so the item classes decide which layout
     * onCreateViewHolder inflates.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < 0 || position >= listItems.size) return -1
        val viewType = listItems[position].getItemType()
        return viewType
    }

    /**
     * Each path ends in one notifyDataSetChanged: with selectedItems it comes from
     * setItemSelectedStateByFileIds, without them from the run block. Selected ids only switch
     * items on; flags already set on the passed items stay.
     */
    fun setList(
        collection: Collection<AbstractListItemObject>?,
        selectedItems: List<FileObject>?
    ) {
        listItems.clear()
        collection?.also { listItems.addAll(it) }
        selectedItems?.also { it ->
            setItemSelectedStateByFileIds(it.map { it.fileId }, true)
        } ?: run {
            notifyDataSetChanged()
        }
    }

    /**
     * Linear scan over a copy of the list that returns the first image item whose file id matches.
     */
    fun findPositionByFileId(fileId: String?): Int? {
        val items = ArrayList(listItems)
        items.forEachIndexed { index, abstractListItemObject ->
            if (abstractListItemObject is ListImageItemObject && abstractListItemObject.data.fileId == fileId) {
                return index
            }
        }
        return null
    }

    fun setItemSelectedStateByFileId(
        fileId: String?,
        isSelected: Boolean,
        notify: Boolean = true
    ) {
        // A blank id, an unknown id or an unchanged state returns early, so selecting an already
        // selected item never counts it twice in numOfSelected.
        if (fileId.isNullOrBlank()) return
        val position = findPositionByFileId(fileId) ?: return
        if (listItems[position].isSelected == isSelected) return
        // 更新当前item的状态
        listItems[position].isSelected = isSelected
        // 找到当前item所属组，修改数量
        val currentItem = listItems[position] as? ListImageItemObject
        // Stays -1 when the item has no title object, so only the item row is redrawn.
        var nearestTitlePosition = -1
        currentItem?.titleObject?.also {
            it.numOfSelected += if (isSelected) 1 else -1
            nearestTitlePosition = findNearestTitleItem(position)
        }
        if (notify) {
            notifyItemChanged(position)
            if (nearestTitlePosition != -1) {
                notifyItemChanged(nearestTitlePosition)
            }
        }
    }

    /**
     * Walks backward from position, inclusive. For example, with [title, img, img, title, img] and
     * position 4, index 4 is an image and index 3 is a title, so the result is 3. If no title is
     * found, the result is -1.
     */
    private fun findNearestTitleItem(position: Int): Int {
        var nearestTitlePosition = position
        val items = ArrayList(listItems)
        while (nearestTitlePosition > -1) {
            if (items[nearestTitlePosition] is ListTitleItemObject) {
                return nearestTitlePosition
            }
            nearestTitlePosition--
        }
        return -1
    }

    /**
     * Each id is updated without its own notification, then the whole list is refreshed once.
     */
    fun setItemSelectedStateByFileIds(fileIds: List<String>, isSelected: Boolean) {
        fileIds.forEach {
            setItemSelectedStateByFileId(it, isSelected, notify = false)
        }
        notifyDataSetChanged()
    }

    /**
     * Every item, titles and padding included, is marked selected, and each title's count is set
     * to the size of its items.
     */
    fun selectAllItems() {
        listItems.forEach {
            it.isSelected = true

            if (it is ListTitleItemObject) {
                it.numOfSelected = it.items.size
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Only the row is removed; the group's title object and its numOfSelected are left as they
     * were.
     */
    fun notifyItemRemovedByFileId(fileId: String?, notify: Boolean = true) {
        if (fileId.isNullOrBlank()) return
        val position = findPositionByFileId(fileId) ?: return
        listItems.removeAt(position)
        if (notify) {
            notifyItemRemoved(position)
        }
    }

    fun notifyItemsRemovedByFileIds(fileIds: List<String>) {
        fileIds.forEach {
            notifyItemRemovedByFileId(it, notify = false)
        }
        notifyDataSetChanged()
    }

    /**
     * Title rows are stretched to the full screen width.
     */
    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val titleTv by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
        val selectAllCi by lazy { itemView.findViewById<CommonIndicator>(R.id.selected_indicator) }

        init {
            view.updateLayoutParams {
                width =
                    DisplayMetrics.getwidthPixels(view.context.getDefaultDisplayMetric())
            }
        }

        /**
         * The click handler is set again on each bind so that it acts on the item currently bound.
         */
        fun update(item: ListTitleItemObject, listener: OnItemsInteractionListener) {
            titleTv.text = item.data
            selectAllCi.updateViewType(if (item.isAllSelected) "tick" else "empty")
            selectAllCi.setOnClickWithTracking {
                // The new state is read from the indicator's shown type, not from the model, and
                // the indicator is updated before the listener is told.
                val shouldSelected = selectAllCi.getViewType() != "tick"
                selectAllCi.updateViewType(if (shouldSelected) "tick" else "empty")
                listener.onTitleSelectToggleClick(item.items, shouldSelected)
            }
        }
    }

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val thumbnail by lazy { itemView.findViewById<ImageView>(R.id.iv_thumb) }
        private val selectedIndicator by lazy { itemView.findViewById<CommonIndicator>(R.id.selected_indicator) }
        private val durationTv by lazy { itemView.findViewById<TextView>(R.id.tv_duration) }

        /**
         * The width is the screen width minus four dividers, split over three columns. For
         * example, 1080 px with a 3 px divider gives (1080 - 12) / 3 = 356 px square, with margins
         * of 6 px on the right and 3 px on the top and bottom.
         */
        init {
            view.updateLayoutParams {
                val padding = view.context.dp2px(ITEM_DIVIDER_SIZE)
                width =
                    ((DisplayMetrics.getwidthPixels(view.context.getDefaultDisplayMetric()) - padding.toFloat() * 2 * 2) / ITEM_GIRD_SPAN_SIZE).toInt()
                height = width
                (this as? ViewGroup.MarginLayoutParams)?.also {
                    it.rightMargin = padding + padding
                    it.topMargin = padding
                    it.bottomMargin = padding
                }
            }
            view.setBackgroundColor(ContextUtils.getColor(R.color.ui_background_secondary))
        }

        fun update(item: ListImageItemObject, listener: OnItemsInteractionListener) {
            loadImage(item, listener)
            initDuration(item)
            initIndicator(item)
            bindListener(item, listener)
        }

        /**
         * The thumbnail path comes from the listener. When buildGlideRequest returns null, no load
         * happens.
         */
        fun loadImage(item: ListImageItemObject, listener: OnItemsInteractionListener) {
            val localPath = listener.getFileThumbnailPath(item.data)
            thumbnail.buildGlideRequest()?.load(localPath)?.into(thumbnail)
            // A selected item's thumbnail is shrunk to 93% on both axes; otherwise it is reset to
            // full size, which matters for recycled holders.
            val scale = if (item.isSelected) 0.93f else 1f
            thumbnail.scaleX = scale
            thumbnail.scaleY = scale
        }

        fun initDuration(item: ListImageItemObject) {
            // Only VideoFileObject items show a duration. Every other item hides the view, so a
            // recycled holder does not keep an old label.
            if (item.data is VideoFileObject) {
                durationTv.visibility = View.VISIBLE
                durationTv.text =
                    DateUtil.formatVideoTime((item.data as VideoFileObject).duration)
            } else {
                durationTv.visibility = View.GONE
            }
        }

        /**
         * A thumbnail tap does not toggle selection here; it only hands the file to the listener.
         */
        fun bindListener(item: ListImageItemObject, listener: OnItemsInteractionListener) {
            thumbnail.setOnClickWithTracking {
                listener.onImageViewHolderClick(item.data)
            }
        }

        fun initIndicator(item: ListImageItemObject) {
            selectedIndicator.updateViewType(if (item.isSelected) "tick_border" else "bright_empty_with_shadow")
        }
    }

    /**
     * Padding rows take the full screen width and are never bound.
     */
    class PaddingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.updateLayoutParams {
                width =
                    DisplayMetrics.getwidthPixels(view.context.getDefaultDisplayMetric())
            }
        }
    }

    /**
     * The host supplies thumbnail paths and handles group toggles and item taps.
     */
    interface OnItemsInteractionListener {
        fun getFileThumbnailPath(fileObject: FileObject): String

        fun onTitleSelectToggleClick(files: List<FileObject>, isSelectAll: Boolean)

        fun onImageViewHolderClick(fileObject: FileObject)
    }

    companion object {
        /**
         * These are the column count and the divider size in dp used for the image cell size.
         */
        const val ITEM_GIRD_SPAN_SIZE = 3f
        const val ITEM_DIVIDER_SIZE = 1f
    }
}
