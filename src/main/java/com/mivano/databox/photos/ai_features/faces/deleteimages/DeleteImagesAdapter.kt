/*
 * Drives a three-column photo-deletion grid from one flat list of group titles, images and a
 * bottom padding item, picking the row kind from each item's itemType. Selection state lives on
 * the list items themselves. setItemSelectedStateByFileId flips an image's flag, adjusts its
 * title's selected count, reports the header to the listener and refreshes both rows. Taps on
 * thumbnails and title indicators are forwarded to OnImageDeleteListener; the adapter does not
 * change selection on tap. setList replaces the contents, then applies the preselected ids with a
 * single full refresh.
 */
package com.mivano.databox.photos.ai_features.faces.deleteimages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.image.glide.GlideExt
import com.mivano.common.util.DateUtil
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.filecore.idl.`object`.file.VideoFileObject
import com.mivano.databox.filecore.util.getThumbnailUrlByType
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.photos.R
import com.mivano.databox.photos.ai_features.objects.AbstractListItemObject
import com.mivano.databox.photos.ai_features.objects.ListImageItemObject
import com.mivano.databox.photos.ai_features.objects.ListTitleItemObject
import com.mivano.databox.uikit.widgets.CommonIndicator

/**
 * 照片删除页面 Adapter
 */
class DeleteImagesAdapter(val mListener: OnImageDeleteListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Titles and images in display order; findNearestTitleItem treats the closest title above an
     * image as that image's group header.
     */
    val list: MutableList<AbstractListItemObject> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        //0 为分组标题，3 为底部留白，其余为图片
        return when(viewType) {
            // itemType 0 builds a title row, 3 a padding row, and any other value, including the
            // -1 from getItemViewType, an image cell.
            0 -> {
                val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_clutter_removal_group_title, parent, false)
                TitleViewHolder(
                    layout
                )
            }
            3 -> {
                val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_clutter_removal_padding, parent, false)
                PaddingViewHolder(
                    layout
                )
            }
            else -> {
                val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_multi_select_image, parent, false)
                ImageViewHolder(
                    layout
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding for positions outside the list.
        if (position < 0 || position >= itemCount) {
            return
        }
        val item = list[position]
        if (holder is TitleViewHolder) {
            // The title cast is unchecked and throws if the item is not a ListTitleItemObject; the
            // image branch uses a safe cast and leaves the holder unbound on a mismatch.
            holder.update(item as ListTitleItemObject, mListener)
        } else if (holder is ImageViewHolder) {
            (item as? ListImageItemObject)?.let { holder.update(it, mListener) }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        if (position < 0 || position >= list.size) {
            // -1 for an out-of-range position falls into the image branch of onCreateViewHolder.
            return -1
        }
        return list[position].itemType
    }

    fun setList(list: Collection<AbstractListItemObject>?, selectedItems: List<FileObject>?) {
        // Reduces the selected FileObjects to their fileIds; a null list stays null and selects
        // nothing.
        setList(list, selectedItems?.map { it.fileId })
    }

    fun setList(list: Collection<AbstractListItemObject>?, selectedItems: Collection<String>?) {
        this.list.clear()
        if (!list.isNullOrEmpty()) {
            this.list.addAll(list)
        }
        // With ids, the refresh happens inside setItemSelectedStateByFileIds; without them it
        // happens here, so each call refreshes exactly once.
        if (!selectedItems.isNullOrEmpty()) {
            setItemSelectedStateByFileIds(selectedItems, true)
        } else {
            notifyDataSetChanged()
        }
    }

    private fun findPositionByFileId(fileId: String): Int {
        // Iterates a copy of the list; only the first image with a matching fileId is found, and
        // -1 is returned when none matches.
        return ArrayList(list).indexOfFirst { (it as? ListImageItemObject)?.data?.fileId == fileId }
    }

    fun setItemSelectedStateByFileId(fileId: String?, isSelected: Boolean, notify: Boolean = true) {
        if (fileId.isNullOrBlank())  return

        val position = findPositionByFileId(fileId)

        // Returns early for a missing id or an unchanged state, so selecting the same id twice
        // increments the title count only once.
        if (position == -1 || list[position].isSelected == isSelected) return

        list[position].isSelected = isSelected

        val item = list[position] as? ListImageItemObject
        val titleItemObj = item?.titleObject
        var titlePosition = -1
        if (titleItemObj != null) {
            // A title showing 2 selected goes to 3 on select and to 1 on deselect.
            titleItemObj.numOfSelected = titleItemObj.numOfSelected + (if(isSelected) 1 else -1)
            //变更了选中状态需要更新头部状态
            titlePosition = findNearestTitleItem(position)
            mListener.onHeaderUpdated(titleItemObj)
        }

        // Batch callers pass notify = false and refresh the whole list once afterwards.
        if (notify) {
            notifyItemChanged(position)
            if (titlePosition != -1) {
                notifyItemChanged(titlePosition)
            }
        }
    }

    fun findNearestTitleItem(position: Int): Int {
        val items = ArrayList(list)
        // Starts at the position itself and walks up to 0; returns -1 when no title lies above.
        for (i in (position) downTo(0)) {
            if (items[i] is ListTitleItemObject) {
                return i
            }
        }
        return -1
    }

    fun setItemSelectedStateByFileIds(fileIds: Collection<String>, isSelected: Boolean) {
        for (fileId in fileIds) {
            setItemSelectedStateByFileId(fileId, isSelected, false)
        }
        notifyDataSetChanged()
    }

    /**
     * Marks every item as selected, titles and padding included, and sets each title's count to
     * its item count; onHeaderUpdated is not called here.
     */
    fun selectAllItems() {
        list.forEach {
            it.isSelected = true
            if (it is ListTitleItemObject) {
                it.numOfSelected = it.items.size
            }
        }
        notifyDataSetChanged()
    }

    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val titleTv: TextView by lazy { itemView.findViewById(R.id.tv_title) }
        val selectAllCi:CommonIndicator by lazy { itemView.findViewById(R.id.selected_indicator) }

        init {
            //占满屏幕宽度
            val layoutParams = view.layoutParams
            // Stretches the title across the full screen width so it occupies its own grid row.
            layoutParams.width = DisplayMetrics.getwidthPixels(view.context.getDefaultDisplayMetric()).toInt()
            view.layoutParams = layoutParams
        }

        fun update(item: ListTitleItemObject, listener: OnImageDeleteListener) {
            titleTv.text = item.data
            // The indicator reflects the title's own isAllSelected result, not the adapter list.
            selectAllCi.updateViewType(if (item.isAllSelected()) "tick" else "empty")
            selectAllCi.setOnClickWithTracking {
                // Reads the indicator's current state and passes its inverse to the listener: a
                // ticked header reports isSelectAll = false.
                val isAllSelected = selectAllCi.viewType == "tick"
                selectAllCi.updateViewType(if (isAllSelected) "tick" else "empty")
                listener.onTitleSelectToggleClick(item.items, !isAllSelected)
            }
        }
    }

    class ImageViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView by lazy { itemView.findViewById(R.id.iv_thumb) }
        private val selectedIndicator: CommonIndicator by lazy { itemView.findViewById(R.id.selected_indicator) }
        private val durationTv: TextView by lazy { itemView.findViewById(R.id.tv_duration) }

        init {
            val layoutParams = view.layoutParams

            //item 间距
            val sidePadding = dp2px(view.context, ITEM_DIVIDER_SIZE)
            //按屏幕宽度等分为三列
            val widthPixels = DisplayMetrics.getwidthPixels(view.context.getDefaultDisplayMetric())
            // The cell side is the screen width minus the gaps, divided by three; for example,
            // 1080 px with a 3 px padding gives (1080 − 3·2·2) / 3 = 356 px.
            val width = (widthPixels - sidePadding * 2 * (ITEM_GIRD_SPAN_SIZE - 1) ) / ITEM_GIRD_SPAN_SIZE

            layoutParams.height = width.toInt()
            layoutParams.width = width.toInt()
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // Right margin is twice the padding and top and bottom one padding each, giving
                // the horizontal gap that the width formula subtracts.
                layoutParams.rightMargin = sidePadding + sidePadding
                layoutParams.topMargin = sidePadding
                layoutParams.bottomMargin = sidePadding
            }
            view.layoutParams = layoutParams
            view.setBackgroundColor(ContextUtils.getColor(R.color.ui_background_secondary))
        }

        fun update(item: ListImageItemObject, listener: OnImageDeleteListener) {
            loadImage(item)
            initDuration(item)
            initIndicator(item)
            bindListener(item, listener)
        }

        private fun loadImage(item: ListImageItemObject) {
            //图片
            GlideExt.buildGlideRequest(thumbnail)?.load(item.data.getThumbnailUrlByType())?.into(thumbnail)
            // A selected thumbnail shrinks to 93% so the background shows around it.
            val scale = if (item.isSelected) 0.93f else 1f
            thumbnail.scaleX = scale
            thumbnail.scaleY = scale
        }

        private fun initDuration(item: ListImageItemObject) {
            //时长
            if (item.data is VideoFileObject) {
                durationTv.visibility = View.VISIBLE
                val fileObject = item.data as VideoFileObject
                durationTv.text = DateUtil.formatVideoTime(fileObject.duration)
            } else {
                durationTv.visibility = View.GONE
            }
        }

        private fun initIndicator(item: ListImageItemObject) {
            //选择框
            selectedIndicator.updateViewType(if (item.isSelected) "tick_border" else "bright_empty_with_shadow")
        }

        fun bindListener(item: ListImageItemObject, listener: OnImageDeleteListener) {
            thumbnail.setOnClickWithTracking {
                // Forwards only the file; any selection change is left to the listener.
                listener.onImageViewHolderClick(item.data)
            }
        }
    }

    class PaddingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            //占满屏幕宽度
            val layoutParams = view.layoutParams
            // Full width keeps the padding row alone on its line at the end of the grid.
            layoutParams.width = DisplayMetrics.getwidthPixels(view.context.getDefaultDisplayMetric()).toInt()
            view.layoutParams = layoutParams
        }
    }

    /**
     * Receives header count changes, image taps and title select-all toggles with the files of
     * that group.
     */
    interface OnImageDeleteListener {
        fun onHeaderUpdated(titleObj: ListTitleItemObject)

        fun onImageViewHolderClick(fileObject: FileObject)

        fun onTitleSelectToggleClick(files: List<FileObject>, isSelectAll: Boolean)
    }

    companion object {
        /**
         * Declared as floats so the cell-width arithmetic divides without integer truncation.
         */
        const val ITEM_DIVIDER_SIZE = 1F
        const val ITEM_GIRD_SPAN_SIZE = 3F
    }

}
