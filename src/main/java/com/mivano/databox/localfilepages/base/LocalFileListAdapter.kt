/*
 * Binds LocalFileModel rows into a selectable list of local files for upload. Each row gets an
 * icon, a name split over two lines, a time, a size or item count, an uploaded mark and a tick
 * indicator. Selection state is the path list taken from the listener: this adapter changes it
 * directly and sends the count and select-all flag back through changeSelectedItems. Row clicks go
 * through a shake-proof listener to setClick, which opens folders through the listener or toggles
 * file paths, keeping to single-select mode when the listener asks for it.
 */
package com.mivano.databox.localfilepages.base

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.wireless.security.aopsdk.replace.android.util.DisplayMetrics
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.DateUtil
import com.mivano.common.util.FileUtil
import com.mivano.common.util.RxUtil
import com.mivano.common.util.SizeUtil
import com.mivano.databox.filecore.idl.model.file.LocalFileModel
import com.mivano.databox.library.util.getDefaultDisplayMetric
import com.mivano.databox.localfilepages.R
import com.mivano.databox.uikit.utils.ViewUtil
import com.mivano.databox.uikit.widgets.CommonIndicator
import com.mcxiaoke.koi.ext.dpToPx
import com.mcxiaoke.koi.ext.getResourceValue

/**
 * tabIndex chooses the icon resolver in convert; a value other than 0, 1 or 2 leaves ivLogo
 * untouched.
 */
open class LocalFileListAdapter(private val tabIndex: Int, private val listListener: LocalFileListListener) :
    BaseQuickAdapter<LocalFileModel, BaseViewHolder>(R.layout.item_common_local_file_upload_list) {

    /**
     * Pixel widths are computed on first use and then reused for the adapter's lifetime, one for
     * files and one for folders.
     */
    private var fileTextViewWidth: Int? = null
    private var folderTextViewWidth: Int? = null

    /**
     * Holds the listener's list object read at construction, so adds, removes and clears made here
     * are the same changes the listener sees.
     */
    val mSelectFilePaths: MutableList<String> = listListener.selectFilePaths

    override fun convert(holder: BaseViewHolder, item: LocalFileModel?) {

        // A null item returns before any view is set, so the row keeps what it showed before.
        item ?: return

        val ivLogo = holder.getView<ImageView>(R.id.ivLogo)
        val tvFileNameLine1 = holder.getView<TextView>(R.id.tvFileNameLine1)
        val tvFileNameLine2 = holder.getView<TextView>(R.id.tvFileNameLine2)
        val tvCreateTime = holder.getView<TextView>(R.id.tvCreateTime)
        val tvFileSize = holder.getView<TextView>(R.id.tvFileSize)
        val iconSelect = holder.getView<CommonIndicator>(R.id.iconSelect)
        val layoutRoot = holder.getView<RelativeLayout>(R.id.layoutRoot)
        val vSplitDot = holder.getView<View>(R.id.vSplitDot)
        val vSplitDot1 = holder.getView<View>(R.id.vSplitDot1)
        val tvFileUploaded = holder.getView<TextView>(R.id.tvFileUploaded)
        //设置item Logo
        when (tabIndex) {
            // Only tab 0 passes the directory flag; tabs 1 and 2 resolve the icon from the path
            // alone with the ebook-aware resolver.
            0 -> ViewUtil.resolveLocalFileIcon(item.path, ivLogo, item.isDirectory == true)
            1 -> ViewUtil.resolveFileIconWhileCheckEbook(item.path, ivLogo)
            2 -> ViewUtil.resolveFileIconWhileCheckEbook(item.path, ivLogo)
        }

        //设置item名称
        convertFileName(item, tvFileNameLine1, tvFileNameLine2)

        //设置item创建时间
        convertCreateTime(tvCreateTime, item)

        //设置item分割符和大小
        convertFileSize(tvFileSize, vSplitDot, item)

        //设置分割符和已上传文字
        convertFileUploadInfo(item, vSplitDot1, tvFileUploaded)

        //设置文件勾选状态
        convertItemSelect(item, iconSelect, layoutRoot)

        // The handler is set again on every bind and captures the current item, so a recycled view
        // always acts on the row it now shows.
        RxUtil.setOnShakeProofClickListener(layoutRoot) {
            setClick(item)
        }
    }

    /**
     * 设置文件名称显示
     */
    open fun convertFileName(item: LocalFileModel, tvFileNameLine1: TextView, tvFileNameLine2: TextView) {

        val fileName = item.name
        // Folders and files reserve different trailing space, so each kind uses its own cached
        // limit.
        val maxTextWidth =
            if (item.isDirectory) {
                getFolderTextViewWidth(tvFileNameLine1.context)
            } else {
                getFileTextViewWidth(tvFileNameLine1.context)
            }

        FileUtil.setLines(
            tvFileNameLine1,
            tvFileNameLine2,
            fileName,
            maxTextWidth
        )
    }

    /**
     * 计算文件名称的最大显示宽度,结果会被缓存
     */
    private fun getFileTextViewWidth(context: Context): Int {

        // Once cached, the stored width is returned at once and nothing is measured again.
        fileTextViewWidth?.run {
            return this
        }

        val screenWidth = DisplayMetrics.getwidthPixels(context.getDefaultDisplayMetric())
        val imagePadding = context.getResourceValue(R.dimen.document_compact_list_image_padding_start).dpToPx()
        val imageWidth = context.getResourceValue(R.dimen.document_compact_list_width).dpToPx()
        val textMargin = context.getResourceValue(R.dimen.document_compact_list_text_margin_start).dpToPx()
        val fileMore = context.getResourceValue(R.dimen.document_compact_list_file_more).dpToPx()
        // Example: on a 1080 px screen with dimensions that convert to 48, 120, 36 and 144 px, the
        // name limit is 1080 - 348 = 732 px.
        val spaceWidth = screenWidth - imagePadding - imageWidth - textMargin - fileMore

        return spaceWidth.apply {
            fileTextViewWidth = this
        }
    }

    /**
     * 计算文件夹名称的最大显示宽度,结果会被缓存
     */
    fun getFolderTextViewWidth(context: Context): Int {

        folderTextViewWidth?.run {
            return this
        }

        val screenWidth = DisplayMetrics.getwidthPixels(context.getDefaultDisplayMetric())
        val imagePadding = context.getResourceValue(R.dimen.document_compact_list_image_padding_start).dpToPx()
        val imageWidth = context.getResourceValue(R.dimen.document_compact_list_width).dpToPx()
        val textMargin = context.getResourceValue(R.dimen.document_compact_list_text_margin_start).dpToPx()
        // This trailing dimension is the only input that differs from getFileTextViewWidth.
        val fileMore = context.getResourceValue(R.dimen.local_upload_folder_list_file_end).dpToPx()
        val spaceWidth = screenWidth - imagePadding - imageWidth - textMargin - fileMore

        return spaceWidth.apply {
            folderTextViewWidth = this
        }
    }

    /**
     * 设置文件创建时间
     */
    open fun convertCreateTime(tvCreateTime: TextView, item: LocalFileModel) {

        // A null updateTime sets the text to null and clears the view; otherwise the value is
        // converted to Long and formatted with the application context.
        tvCreateTime.text = item.updateTime?.toLong()?.let {
            DateUtil.formatWithTime(ContextUtils.getContext(), it)
        }
    }

    /**
     * 设置分割符和文件大小
     */
    open fun convertFileSize(tvFileSize: TextView, vSplitDot: View, item: LocalFileModel) {
        // Both views are made visible on every bind, undoing any earlier hiding on a recycled row.
        vSplitDot.visibility = View.VISIBLE
        tvFileSize.visibility = View.VISIBLE
        // Files show their formatted size, or null text when size is missing; folders show the
        // item_count string with subFileOrFolderCount, using 0 when it is null.
        tvFileSize.text = if (item.isDirectory == false) {
            item.size?.let {
                SizeUtil.getFormatSize(it.toLong())
            }
        } else {
            tvFileSize.context?.let {
                it.getString(R.string.item_count, (item.subFileOrFolderCount?.toInt() ?: 0).toString()) ?: ""
            } ?: ""
        }
    }

    /**
     * 设置分割符和已上传文字
     */
    private fun convertFileUploadInfo(item: LocalFileModel, vSplitDot1: View, tvFileUploaded: TextView) {
        // GONE is used rather than INVISIBLE, so the dot and label take no space when the file is
        // not uploaded.
        if (item.isUpload) {
            vSplitDot1.visibility = View.VISIBLE
            tvFileUploaded.visibility = View.VISIBLE
        } else {
            vSplitDot1.visibility = View.GONE
            tvFileUploaded.visibility = View.GONE
        }
    }

    /**
     * 设置item勾选状态
     */
    open fun convertItemSelect(
        item: LocalFileModel,
        iconSelect: CommonIndicator,
        layoutRoot: RelativeLayout
    ) {
        // Folders never show the indicator and are never marked selected; a file shows "tick" only
        // while its path is in the shared list.
        if (item.isDirectory == false) {
            if (mSelectFilePaths.contains(item.path)) {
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
    }

    /**
     * 设置item点击
     */
    open fun setClick(item: LocalFileModel) {
        // Set only when single-select mode cleared an earlier choice, since that older row must
        // also lose its tick and a single-item refresh would miss it.
        var needTableView = false
        if (item.isDirectory == true) {
            listListener.openFolder(item)
        } else {
            if (mSelectFilePaths.contains(item.path)) {
                //之前选中过当前item
                mSelectFilePaths.remove(item.path)
            } else {
                // 之前没选中过当前item
                if (triggerSingleSelect()) {
                    // Example: in single-select mode with one path already chosen, clicking
                    // another file clears the list, adds the new path and refreshes every row.
                    mSelectFilePaths.clear()
                    needTableView = true
                }
                // 保存当前选择的文件
                val path = item.path ?: return
                mSelectFilePaths.add(path)
            }
            //计算选择结果,单选模式下清空过已选项时刷新整个列表,否则只刷新当前项
            calculateSelectedCount()
            if (needTableView) {
                tryNotifyDataSetChanged()
            } else {
                // findPositionByFileId gives -1 when no row in data has this path.
                notifyItemChanged(findPositionByFileId(item.path))
            }
        }
    }

    /**
     * Returns true only in single-select mode with at least one path already chosen; setClick
     * checks it before adding the new path.
     */
    fun triggerSingleSelect(): Boolean {
        return listListener.isSingleSelectMode
                && mSelectFilePaths.size >= 1
    }

    /**
     * Stable ids come from the path's hash, 0 for a null path; a position outside data falls back
     * to the base adapter.
     */
    override fun getItemId(position: Int): Long {
        val dataSize = data.size
        return if (position >= 0 && position < dataSize) {
            data[position].path?.hashCode()?.toLong() ?: 0
        } else {
            super.getItemId(position)
        }
    }

    /**
     * 计算已选中的数目,并通知监听者
     */
    fun calculateSelectedCount() {
        // Select-all requires the count to equal the number of file rows; with 3 files, 2 folders
        // and 3 paths chosen it is true, and with no paths it is false.
        val selectFilesSize = listListener.selectFilePaths.size
        val totalUnSelectSize = data.filter { !it.isDirectory }.size

        val selectAll = selectFilesSize > 0 && selectFilesSize == totalUnSelectSize

        listListener.changeSelectedItems(selectFilesSize, selectAll)
    }

    fun selectedAll() {
        setItemsSelectedState(true)
        //通知选中全部,更新选中最新状态
        val size = listListener.selectFilePaths.size
        // Select-all is reported whenever any path is selected, without comparing against the
        // number of file rows.
        listListener.changeSelectedItems(size, size > 0)
    }

    fun unSelectedAll() {
        setItemsSelectedState(false)
        //通知取消选中全部,更新选中最新状态
        listListener.changeSelectedItems(0, false)
    }

    /**
     * 设置item选中状态
     */
    fun setItemsSelectedState(isSelected: Boolean) {
        if (isSelected) {
            // Adds each file path not already present, so repeated calls create no duplicates, and
            // folders are skipped.
            data.forEach { item ->
                if (!mSelectFilePaths.contains(item.path) && !item.isDirectory) {
                    // Because forEach is inline, this return leaves setItemsSelectedState itself,
                    // so later items are not added and no refresh runs.
                    val path = item.path ?: return
                    mSelectFilePaths.add(path)
                }
            }
        } else {
            mSelectFilePaths.clear()
        }
        tryNotifyDataSetChanged()
    }

    /**
     * Linear scan by path that returns the first matching index, or -1 when none matches.
     */
    private fun findPositionByFileId(fileId: String?): Int {
        data.forEachIndexed { index, fileModel ->
            if (fileModel.path == fileId) {
                return index
            }
        }
        return -1
    }

    /**
     * Implemented by the screen that owns the selection list; openFolder and itemSingleSelected
     * default to doing nothing, and isSingleSelectMode defaults to false.
     */
    interface LocalFileListListener {

        fun changeSelectedItems(selectedCount: Int, isSelectAll: Boolean)

        /**
         * Read once into mSelectFilePaths and read again by calculateSelectedCount and
         * selectedAll.
         */
        val selectFilePaths: MutableList<String>

        fun openFolder(item: LocalFileModel) {
        }

        val isSingleSelectMode: Boolean
            get() = false

        fun itemSingleSelected() {
        }

    }
}
