/*
 * Shows a recycle-bin recovery list as one flat list of group headers and file rows, each inflated
 * by its item's itemType (0 means header). Each row's selection is stored on its
 * FileRecoveryChild, not in the adapter. Whenever data changes or a row is tapped, the adapter
 * recounts the selected rows and reports the count through ListListener.changeSelectedItems.
 * Binding one of the last rows asks the listener for more data. File rows also register exposure
 * tracking, but only when both spmPageName and spmExposureEvent are set.
 */
package com.mivano.databox.recyclebin.filerecovery

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.spm.buildExtras
import com.mivano.databox.filepages.document.util.setFileIcon
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.ai_features.objects.AbstractListItemObject
import com.mivano.databox.recyclebin.R
import com.mivano.databox.uikit.widgets.CommonIndicator
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlin.math.max

class FileRecoveryAdapter(
    private val listListener: ListListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Counts the FileRecoveryChild entries. Only changeData sets it, so it is stale if data is
     * changed directly. calculateSelectedCount compares against it to decide whether everything is
     * selected.
     */
    private var childListCount = 0

    val data: MutableList<AbstractListItemObject> = mutableListOf()

    /**
     * Nothing in this class assigns this, so rows always show the selection indicator and taps
     * always toggle selection.
     */
    private var mInSelectState = true

    var spmPageName: String? = null
    var spmExposureEvent: String? = null
    var spmExtras: Map<String, String>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 0, including the -1 from getItemViewType, inflates a file row.
        return if (viewType == 0) {
            TitleViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_file_recovery_group, parent, false
                )
            )
        } else {
            ImageViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_file_recovery_child, parent, false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < 0 || position >= itemCount) {
            return
        }
        val itemData = (data[position])
        when (holder) {
            is TitleViewHolder -> {
                // Assumes an item with header view type is a FileRecoveryGroupItem; any other type
                // throws ClassCastException.
                holder.update(itemData as FileRecoveryGroupItem)
            }

            is ImageViewHolder -> {
                (itemData as? FileRecoveryChild)?.let {
                    holder.update(it, position)
                    val spmPageName = this.spmPageName
                    val spmExposureEvent = this.spmExposureEvent
                    if (spmPageName == null || spmExposureEvent == null) {
                        // This returns from onBindViewHolder after the row is already bound, so
                        // only tracking is skipped.
                        return
                    }
                    val fileObject = it.data.fileObject
                    val map = mutableMapOf<String, String?>()
                    // File extras go in first, so spmExtras overrides them on any shared key.
                    map.putAll(fileObject.buildExtras())
                    spmExtras?.let {
                        map.putAll(it)
                    }
                    SpmUtil.setAutoExposureView(
                        holder.itemView, spmPageName, spmExposureEvent, fileObject.fileId,
                        map
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Returns -1 for out-of-range positions.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < 0 || position >= itemCount) {
            -1
        } else {
            data[position].itemType
        }

    fun getRecyclerWidth(ctx: Context): Int {
        // Uses the full display width, not the RecyclerView's measured width.
        return DisplayMetrics.getwidthPixels(getDefaultDisplayMetric(ctx))
    }

    inner class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val tvFileTime by lazy {
            itemView.findViewById<TextView>(R.id.tvFileTime)
        }
        val tvFileDay by lazy {
            itemView.findViewById<TextView>(R.id.tvFileDay)
        }

        init {
            // Stretches every row to the display width. The params exist because inflate was given
            // the parent.
            view.layoutParams.let {
                it.width = getRecyclerWidth(view.context)
                view.layoutParams = it
            }
        }

        @SuppressLint("StringFormatMatches")
        fun update(item: FileRecoveryGroupItem) {
            tvFileTime.text = item.data
            // Shows the day count of the group's first item. An empty items list throws
            // IndexOutOfBoundsException.
            tvFileDay.text = ContextUtils.getContext()
                .getString(R.string.file_recovery_item_header_expiration,
                    (item.items[0] as FileRecoveryItem).dayCount)
        }
    }

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val imgIcon by lazy {
            itemView.findViewById<ImageView>(R.id.imgIcon)
        }
        private val tvFileName by lazy {
            itemView.findViewById<TextView>(R.id.tvFileName)
        }
        val tvFileInfo by lazy {
            itemView.findViewById<TextView>(R.id.tvFileInfo)
        }
        private val iconSelect by lazy {
            itemView.findViewById<CommonIndicator>(R.id.iconSelect)
        }

        private val layoutRoot by lazy {
            itemView.findViewById<View>(R.id.layoutRoot)
        }

        init {
            view.layoutParams.let {
                it.width = getRecyclerWidth(view.context)
                view.layoutParams = it
            }
        }

        fun update(item: FileRecoveryChild, position: Int) {
            // Delegates to bind.
            bind(item, position)
        }

        fun bind(item: FileRecoveryChild, position: Int) {
            val fileObject = item.data.fileObject
            imgIcon.setFileIcon(
                fileObject,
                CenterCrop(),
                RoundedCorners(itemView.context.dp2px(5f))
            )
            tvFileName.text = fileObject.name
            tvFileInfo.text = item.data.dateTime
            // In select state, the indicator shows "tick" or "empty" and layoutRoot's selected
            // state follows the item. Otherwise the indicator is hidden.
            if (mInSelectState) {
                if (item.isSelected) {
                    iconSelect.updateViewType("tick")
                    layoutRoot.isSelected = true
                } else {
                    iconSelect.updateViewType("empty")
                    layoutRoot.isSelected = false
                }
                iconSelect.visibility = View.VISIBLE
            } else {
                iconSelect.visibility = View.GONE
                layoutRoot.isSelected = false
            }

            itemView.tag = item
            // Request the next page when one of the last few items is bound
            if (position > max(itemCount - 3, 0)) {
                // With 20 items the threshold is max(17, 0) = 17, so positions 18 and 19 fire.
                // With 3 or fewer items the threshold is 0, so every position above 0 fires. It
                // fires again on every rebind, so the listener sees repeated calls.
                listListener.onLoadMoreData()
            }
            // Each bind replaces the listener, which captures the position from bind time.
            // notifyItemChanged therefore targets the position the row had when it was last bound.
            itemView.setOnClickWithTracking {
                if (mInSelectState) {
                    item.isSelected = !item.isSelected
                    // Recounts and reports first, then rebinds the row so the tick reflects the
                    // new state.
                    calculateSelectedCount()
                    notifyItemChanged(position)
                } else {
                    CustomToast.showToast(R.string.file_recovery_item_click_toast)
                }
            }
        }

    }

    fun changeData(data: Collection<AbstractListItemObject>?) {
        // A null argument leaves the list empty.
        this.data.clear()
        data?.let {
            this.data.addAll(data)
        }
        val childList =
            this.data.mapNotNull { it as? FileRecoveryChild }
        childListCount = childList.size
        // Reports the selection carried in the new items before the list is redrawn.
        calculateSelectedCount()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectedAll() {
        setItemSelectedStateByFileIds(true)
        val itemCount = getSelectedItems().size
        // Unlike calculateSelectedCount, this reports select-all whenever at least one row is
        // selected, without comparing against childListCount.
        listListener.changeSelectedItems(itemCount, itemCount > 0)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun unSelectedAll() {
        setItemSelectedStateByFileIds(false)
        listListener.changeSelectedItems(0, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItemSelectedStateByFileIds(isSelected: Boolean) {
        // Header items are left untouched, and every row is redrawn afterwards.
        data.forEach {
            (it as? FileRecoveryChild)?.isSelected = isSelected
        }
        notifyDataSetChanged()
    }

    private fun calculateSelectedCount() {
        val selectedItemCount = getSelectedItems().size
        // Reports select-all only when every child is selected. For example, 5 of 5 gives true, 4
        // of 5 gives false, and 0 of 0 gives false.
        listListener.changeSelectedItems(selectedItemCount,
            selectedItemCount > 0 && selectedItemCount == childListCount)
    }

    fun getSelectedItems(): MutableList<FileObject> {
        return data.mapNotNull {
            // The unconditional cast relies on isSelected being true only for FileRecoveryChild
            // items.
            if (it.isSelected) (it as FileRecoveryChild).data.fileObject else null
        }.toMutableList()
    }

    interface ListListener {

        /**
         * selectedCount is the number of selected file rows. isSelectAll is computed differently
         * by selectedAll and calculateSelectedCount.
         */
        fun changeSelectedItems(selectedCount: Int, isSelectAll: Boolean)

        /**
         * Called during binding when one of the last items is shown, possibly several times in a
         * row.
         */
        fun onLoadMoreData()
    }
}
