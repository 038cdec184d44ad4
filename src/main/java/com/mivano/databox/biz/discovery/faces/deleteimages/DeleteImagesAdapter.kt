/*
 * Shows files grouped under title rows, each title with a select-all toggle and each file as a
 * square thumbnail with a selection marker and, for videos, a duration. The list holds ListItem
 * entries whose itemType picks the row kind. A FileItem may point to its TitleItem, whose count is
 * kept in step as files are selected. Selection is set from outside through setItems,
 * setFileSelected and setFilesSelected. Taps are only reported through DeleteImagesListener, which
 * must call back into these methods to change what is shown.
 */
package com.mivano.databox.biz.discovery.faces.deleteimages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.mivano.databox.R
import com.mivano.databox.idl.`object`.file.FileObject
import com.mivano.databox.idl.`object`.file.VideoFileObject
import com.bumptech.glide.Glide
import unnamed.DensityUtil
import unnamed.FileItem
import unnamed.FileObjectUtils
import unnamed.ListItem
import unnamed.ResourceUtil
import unnamed.TimeFormatUtil
import unnamed.TitleItem

class DeleteImagesAdapter(
    val mListener: DeleteImagesListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 数据列表
     */
    val items = mutableListOf<ListItem>()

    /**
     * 从指定item向前寻找最近的标题item的位置
     * @param position 当前item
     * @return 标题的位置，从position开始查找，包含position本身，找不到则返回-1
     */
    private fun findPreviousTitlePosition(position: Int): Int {
        // Walks backwards from position, inclusive, over a copy of the list; with [Title, File,
        // File] and position 2 it checks 2, then 1, then returns 0. position must be a valid
        // index.
        val sourceItems = items.toList()
        for (i in position downTo 0) {
            if (sourceItems[i] is TitleItem) {
                return i
            }
        }
        return -1
    }

    /**
     * 寻找指定文件在列表中的位置
     * @param fileId 文件id
     * @return 该文件在items中的索引，找不到则返回-1
     */
    private fun findImagePosition(fileId: String): Int {
        // Linear scan returning the first FileItem with that fileId, so each lookup costs one pass
        // over the list.
        val sourceItems = items.toList()
        for (i in sourceItems.indices) {
            val item = sourceItems[i]
            if (item is FileItem) {
                if (item.fileObject.fileId == fileId) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * 获取item数量
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position in 0 until itemCount) {
            val item = items[position]
            // A TitleViewHolder is created only for the title view type, so its item is cast
            // directly; an image holder binds only when the item is a FileItem.
            if (holder is TitleViewHolder) {
                holder.bind(item as TitleItem, mListener)
            } else if (holder is ImageViewHolder && item is FileItem) {
                holder.bind(item, mListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // View type 0 gets the title row; any other value falls through to the image cell.
        return when (viewType) {
            ITEM_TYPE_TITLE -> {
                val view = layoutInflater.inflate(
                    R.layout.item_discovery_group_title,
                    parent,
                    false
                )
                TitleViewHolder(view)
            }
            else -> {
                val view = layoutInflater.inflate(
                    R.layout.item_discovery_image,
                    parent,
                    false
                )
                ImageViewHolder(view)
            }
        }
    }

    /**
     * 设置文件的被选择状态
     * @param fileId 文件id
     * @param isSelected 选择状态
     * @param notify 是否立刻刷新，默认为true
     */
    fun setFileSelected(
        fileId: String?,
        isSelected: Boolean,
        notify: Boolean = true
    ) {
        // Returns without change for a blank id, a file not in the list, or a state already equal
        // to the requested one; the last check keeps a title count from moving twice for the same
        // file.
        if (fileId.isNullOrBlank()) {
            return
        }
        val position = findImagePosition(fileId)
        if (position == -1) {
            return
        }
        if (items[position].selected == isSelected) {
            return
        }
        items[position].selected = isSelected
        var titlePosition = -1
        val title = (items[position] as FileItem).titleItem
        if (title != null) {
            // The title's count follows how many of its files are selected: selecting two files
            // under a title at 0 gives 2, deselecting one gives 1, and the listener hears each
            // change.
            title.count += if (isSelected) {
                1
            } else {
                -1
            }
            titlePosition = findPreviousTitlePosition(position)
            mListener.onTitleSelected(title)
        }

        // With notify false only the data changes and the caller must refresh the views, as
        // setFilesSelected does.
        if (notify) {
            notifyItemChanged(position)
            if (titlePosition != -1) {
                notifyItemChanged(titlePosition)
            }
        }
    }

    /**
     * 设置一批文件的选择状态
     */
    fun setFilesSelected(fileIds: List<String>, isSelected: Boolean) {
        // Rows are not refreshed one by one; a single full redraw follows, which also covers title
        // rows whose counts changed.
        fileIds.forEach {
            setFileSelected(it, isSelected, false)
        }
        notifyDataSetChanged()
    }

    /**
     * 更新列表数据
     * @param newItems 列表
     * @param selectedItems 选择的列表
     */
    fun setItems(
        newItems: Collection<ListItem>?,
        selectedItems: List<FileObject>?
    ) {
        // Listed files are marked after the new rows are loaded, which also raises their title
        // counts and calls onTitleSelected once per file.
        items.clear()
        newItems?.let { items.addAll(it) }
        if (selectedItems != null) {
            val ids = selectedItems.map {
                it.fileId
            }
            setFilesSelected(ids, true)
        } else {
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * 标题item
         */
        private const val ITEM_TYPE_TITLE = 0
    }

    /**
     * 日期标题ViewHolder
     */
    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTv: TextView by lazy {
            itemView.findViewById(R.id.tv_title)
        }

        val selectAllTb: ToggleButton by lazy {
            itemView.findViewById(R.id.tb_select_all)
        }

        /**
         * The title row is stretched to the full screen width and always shows the select-all
         * toggle.
         */
        init {
            selectAllTb.visibility = View.VISIBLE
            view.layoutParams =
                view.layoutParams.also {
                    it.width = DensityUtil.getScreenMetrics(view.context).widthPixels
                }
        }

        /**
         * 绑定相关操作
         */
        fun bind(
            item: TitleItem,
            listener: DeleteImagesListener
        ) {
            titleTv.text = item.title
            // The listener is removed before isChecked is set, so restoring a recycled row's state
            // does not report a select-all the user never made.
            selectAllTb.setOnCheckedChangeListener(null)
            selectAllTb.isChecked = item.isAllSelected
            selectAllTb.setOnCheckedChangeListener(TitleCheckedListener(listener, item))
        }

        private class TitleCheckedListener(
            private val listener: DeleteImagesListener,
            private val item: TitleItem
        ) : CompoundButton.OnCheckedChangeListener {
            /**
             * Only passes on the request with all the title's files; the row changes once the
             * listener calls back into the adapter.
             */
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                listener.onSelectAll(item.files, isChecked)
            }
        }
    }

    /**
     * 图片ViewHolder
     */
    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val thumbnail: ImageView by lazy {
            itemView.findViewById(R.id.iv_thumb)
        }

        private val selectedIndicator: View by lazy {
            itemView.findViewById(R.id.selected_indicator)
        }

        private val durationTv: TextView by lazy {
            itemView.findViewById(R.id.tv_duration)
        }

        init {
            // Three square cells per row: marginSize is 1dp in pixels, and the side is (screen
            // width − 4 × marginSize) / 3. For example, 1080 px at 3 px per dp gives (1080 − 12) /
            // 3 = 356 px. The right margin is twice marginSize, and the top and bottom margins are
            // one each, set only for margin-capable params.
            view.layoutParams = view.layoutParams.also {
                val marginSize = DensityUtil.dpToPx(view.context, 1f)
                val finalSize = ((DensityUtil.getScreenMetrics(view.context).widthPixels - marginSize * 2 * 2) / 3f).toInt()
                it.width = finalSize
                it.height = finalSize
                if (it is ViewGroup.MarginLayoutParams) {
                    it.rightMargin = marginSize + marginSize
                    it.topMargin = marginSize
                    it.bottomMargin = marginSize
                }
            }
            view.setBackgroundColor(ResourceUtil.getColor(R.color.ui_background_secondary))
        }

        /**
         * 绑定相关操作
         */
        fun bind(
            item: FileItem,
            listener: DeleteImagesListener
        ) {
            // 渲染显示
            bindThumbnail(item)
            bindDuration(item)
            bindSelectedIndicator(item)
            // 绑定点击事件
            bindClick(item, listener)
        }

        /**
         * 加载图片并根据当前选择状态进行渲染
         */
        private fun bindThumbnail(item: FileItem) {
            Glide.with(thumbnail.context)
                .load(FileObjectUtils.getThumbnailUrl(item.fileObject))
                .into(thumbnail)
            (if (item.selected) {
                0.93f
            } else {
                1f
            }).let {
                thumbnail.scaleX = it
                thumbnail.scaleY = it
            }
        }

        /**
         * 文件的选择状态
         */
        private fun bindSelectedIndicator(item: FileItem) {
            selectedIndicator.visibility = if (item.selected) View.VISIBLE else View.GONE
        }

        /**
         * 视频时长
         */
        private fun bindDuration(item: FileItem) {
            val fileObj = item.fileObject
            // Only video files show a duration; other files hide the label so a recycled cell does
            // not keep an earlier video's time.
            if (fileObj is VideoFileObject) {
                durationTv.visibility = View.VISIBLE
                durationTv.text = TimeFormatUtil.formatDuration(fileObj.duration)
            } else {
                durationTv.visibility = View.GONE
            }
        }

        /**
         * 绑定点击事件
         */
        private fun bindClick(
            item: FileItem,
            listener: DeleteImagesListener
        ) {
            // A tap only reports the file; the selection marker changes after the listener updates
            // the adapter.
            thumbnail.setOnClickListener(ImageClickListener(listener, item))
        }

        private class ImageClickListener(
            private val listener: DeleteImagesListener,
            private val item: FileItem
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onImageClick(item.fileObject)
            }
        }
    }

    /**
     * 文件相关item交互事件
     */
    interface DeleteImagesListener {
        /**
         * 是否全选
         * @param files 待选择图片列表
         * @param isSelectAll 选择状态
         */
        fun onSelectAll(files: List<FileObject>, isSelectAll: Boolean)

        /**
         * 照片被点击
         * @param fileObject 被点击的照片
         */
        fun onImageClick(fileObject: FileObject)

        /**
         * 标题项下的已选数量发生变化
         * @param titleObj 标题item
         */
        fun onTitleSelected(titleObj: TitleItem)
    }
}
