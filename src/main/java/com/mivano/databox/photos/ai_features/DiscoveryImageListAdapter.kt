/*
 * Feeds a RecyclerView a mixed list of group titles, padding rows and image or video thumbnails,
 * choosing each row's layout from the item's itemType. Callers fill it through setList and switch
 * multi-select mode with changeIsSelectState. In select mode a tap flips the item's isSelected
 * flag and reports it to the listener; outside that mode a tap is passed on as an open. A long
 * press selects the item and puts the whole list into select mode. Image cells are squares sized
 * so that getSpanCount columns fill the screen width minus a fixed margin, and each bound cell can
 * be registered for exposure tracking.
 */
package com.mivano.databox.photos.ai_features

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.spm.SpmUtil
import com.mivano.common.util.DateUtil
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.spm.buildExtras
import com.mivano.databox.filecore.util.getThumbnailUrlByType
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.photos.R
import com.mivano.databox.photos.ai_features.objects.AbstractListItemObject
import com.mivano.databox.photos.ai_features.objects.ListImageItemObject
import com.mivano.databox.photos.ai_features.objects.ListTitleItemObject
import com.mivano.databox.uikit.widgets.CommonIndicator

open class DiscoveryImageListAdapter(
    val mListener: OnDiscoveryImageListListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val list: MutableList<AbstractListItemObject> = ArrayList()
    /**
     * Read by every image holder when it binds and when it is clicked. The setter only stores the
     * value, so assigning it directly leaves visible cells drawn in the old mode until the next
     * rebind; changeIsSelectState also refreshes them.
     */
    var mInSelectState = false
        set(value) {
            field = value
        }

    var spmPageName: String? = null
    var spmExposureEvent: String? = null
    /**
     * Merged after the file's own extras in onBindViewHolder, so any key present in both takes the
     * value from this map.
     */
    var spmExtras: Map<String, String?>? = null

    /**
     * viewType comes from getItemViewType, so the -1 returned for an out-of-range position, like
     * any unknown type, gets an image holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 0: group title, 3: padding, anything else: image
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_discovery_group_title, parent, false)
                TitleViewHolder(view)
            }
            3 -> {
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
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < 0 || position >= itemCount) return
        val item = list[position]
        // The image branch uses a safe cast, so a non-image item in an image holder is left
        // unbound; padding holders have nothing to bind.
        when (holder) {
            is TitleViewHolder -> holder.update(item as ListTitleItemObject)
            is ImageViewHolder -> {
                (item as? ListImageItemObject)?.let {
                    holder.update(it)
                    val pageName = spmPageName
                    val exposureEvent = spmExposureEvent
                    // Exposure tracking needs both the page name and the event; the extras map is
                    // rebuilt on every bind.
                    if (pageName != null && exposureEvent != null) {
                        val data = it.data
                        val extras = mutableMapOf<String, String?>()
                        extras.putAll(data.buildExtras())
                        spmExtras?.let { extrasFromUser -> extras.putAll(extrasFromUser) }
                        SpmUtil.setAutoExposureView(
                            holder.itemView,
                            pageName, exposureEvent, data.fileId, extras
                        )
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int {
        if (position < 0 || position >= itemCount) return -1
        return list[position].itemType
    }

    /**
     * Replaces the whole contents; a null collection leaves the list empty.
     */
    fun setList(collection: Collection<AbstractListItemObject>?) {
        list.clear()
        if (collection != null) list.addAll(collection)
        notifyDataSetChanged()
    }

    fun changeIsSelectState(isSelect: Boolean) {
        // Skips the full rebind when the mode is unchanged.
        if (mInSelectState == isSelect) return
        mInSelectState = isSelect
        notifyDataSetChanged()
    }

    /**
     * Linear scan that skips title and padding rows and returns the first match, so with duplicate
     * fileIds only the earliest is ever found; -1 means not present.
     */
    fun findPositionByFileId(fileId: String): Int {
        for (i in list.indices) {
            val item = list[i]
            if (item is ListImageItemObject && item.data.fileId == fileId) return i
        }
        return -1
    }

    fun setItemSelectedStateByFileIds(fileIds: List<String>, isSelect: Boolean) {
        // Per-item notifications are turned off here and replaced by one full refresh after the
        // loop.
        for (fileId in fileIds) setItemSelectedStateByFileId(fileId, isSelect, false)
        notifyDataSetChanged()
    }

    fun setItemSelectedStateByFileId(fileId: String?, isSelect: Boolean, notify: Boolean = true) {
        if (fileId.isNullOrBlank()) return
        val position = findPositionByFileId(fileId)
        // An unknown fileId yields -1, which fails this range check, so the call does nothing.
        if (position in 0 until list.size) {
            val item = list[position]
            // Returning early when the state is unchanged avoids a needless rebind.
            if (item.isSelected == isSelect) return
            item.isSelected = isSelect
            if (notify) notifyItemChanged(position)
        }
    }

    fun getRecyclerWidth(ctx: Context): Int {
        // For example, a 1080 px wide screen at density 3 gives 1080 - 96 = 984 px.
        return ctx.getDefaultDisplayMetric().widthPixels - ctx.dp2px(RECYCLER_VIEW_TOTAL_MARGIN)
    }

    fun getSpanCount(context: Context?): Int {
        // Uses the resource value when it is positive; a null context or a non-positive value
        // falls back to 3 columns.
        return context?.resources?.getInteger(R.integer.album_face_span_count)?.takeIf { it > 0 } ?: ITEM_GIRD_SPAN_SIZE
    }

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // square cells sized so that the span count fills the recycler width
            val layoutParams = view.layoutParams
            // Worked example: width 984, 3 columns, 2 dp = 6 px gives (984 - 2 * 6 * 2) / 3 = 320
            // px square cells, each with a 12 px right margin and 6 px top and bottom margins.
            val padding = view.context.dp2px(ITEM_DIVIDER_SIZE)
            layoutParams.width =
                (getRecyclerWidth(view.context) - (getSpanCount(view.context) - 1) * padding * 2) / getSpanCount(view.context)
            layoutParams.height = layoutParams.width
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.rightMargin = padding + padding
                layoutParams.topMargin = padding
                layoutParams.bottomMargin = padding
            }
            view.layoutParams = layoutParams
        }

        /**
         * Views are found on first use and then reused for every later bind of this holder.
         */
        private val layoutRoot: View by lazy { itemView.findViewById<View>(R.id.layout_root) }
        val thumbnailIv: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_thumb) }
        private val durationTv: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_duration) }
        val selectedIndicator: CommonIndicator by lazy { itemView.findViewById<CommonIndicator>(R.id.selected_indicator) }

        fun update(item: ListImageItemObject) {
            loadImage(item)
            initDuration(item)
            initIndicator(item)
            bindListener(item)
        }

        fun loadImage(item: ListImageItemObject) {
            GlideExt.buildGlideRequest(itemView)
                ?.load(item.data.getThumbnailUrlByType())
                ?.into(thumbnailIv)
            // Selected cells shrink to 93% only in select mode; the scale is reset to 1 otherwise,
            // because recycled views keep earlier values.
            val scale =
                if (mInSelectState && item.isSelected) 0.93f else 1.0f
            thumbnailIv.scaleX = scale
            thumbnailIv.scaleY = scale
        }

        fun initDuration(item: ListImageItemObject) {
            if (item.data is VideoFileObject) {
                durationTv.visibility = View.VISIBLE
                durationTv.text = DateUtil.formatVideoTime((item.data as VideoFileObject).duration)
            } else {
                durationTv.visibility = View.GONE
            }
        }

        fun initIndicator(item: ListImageItemObject) {
            if (!mInSelectState) {
                selectedIndicator.visibility = View.GONE
            } else {
                selectedIndicator.visibility = View.VISIBLE
                // The indicator style is picked by string key: tick_border when selected,
                // bright_empty_with_shadow otherwise.
                selectedIndicator.updateViewType(if (item.isSelected) "tick_border" else "bright_empty_with_shadow")
            }
        }

        fun bindListener(item: ListImageItemObject) {
            // Each bind installs new listeners that capture the current item, replacing those from
            // the previous bind.
            layoutRoot.setOnClickWithTracking {
                if (!mInSelectState) {
                    mListener.onImageViewHolderClick(item.data)
                } else {
                    item.isSelected = !item.isSelected
                    val fileId = item.data.fileId
                    // The flag is flipped before the notify so the rebind draws the new state; the
                    // position is found again by fileId rather than taken from the holder.
                    notifyItemChanged(findPositionByFileId(fileId))
                    mListener.onItemCheckStateChange(item.data, item.isSelected)
                }
            }
            layoutRoot.setOnLongClickListener {
                // The item is marked and reported before the list enters select mode, so the full
                // rebind from changeIsSelectState already shows it as selected.
                item.isSelected = true
                mListener.onItemCheckStateChange(item.data, item.isSelected)
                mListener.onImageViewHolderLongClick(item.data)
                changeIsSelectState(true)
                // Returning true consumes the long press so no click follows on release.
                true
            }
        }
    }

    inner class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            val layoutParams = view.layoutParams
            // Title and padding rows take the full recycler width rather than one column.
            layoutParams.width = getRecyclerWidth(view.context)
            view.layoutParams = layoutParams
        }

        private val titleTv: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_title) }

        fun update(item: ListTitleItemObject) {
            titleTv.text = item.data
        }
    }

    inner class PaddingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            val layoutParams = view.layoutParams
            layoutParams.width = getRecyclerWidth(view.context)
            view.layoutParams = layoutParams
        }
    }

    /**
     * Callbacks receive the underlying FileObject; onItemCheckStateChange gets the flag value
     * after the change.
     */
    interface OnDiscoveryImageListListener {
        fun onItemCheckStateChange(data: FileObject, isChecked: Boolean)
        fun onImageViewHolderClick(data: FileObject)
        fun onImageViewHolderLongClick(data: FileObject)
    }

    companion object {
        /**
         * Column count used when the span-count resource is missing or not positive.
         */
        const val ITEM_GIRD_SPAN_SIZE = 3
        /**
         * Divider size in dp: half of it on the top and bottom margins, double it on the right
         * margin.
         */
        const val ITEM_DIVIDER_SIZE = 2f
        /**
         * Total horizontal margin in dp subtracted from the screen width in getRecyclerWidth.
         */
        const val RECYCLER_VIEW_TOTAL_MARGIN = 32f
    }
}
