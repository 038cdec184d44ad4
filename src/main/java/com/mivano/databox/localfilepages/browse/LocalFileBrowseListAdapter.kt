/*
 * Binds local file entries into list rows showing an icon, a two-line name, the update time, a
 * size or child count, an upload mark and a selection mark, and routes taps on each row. Selection
 * state is a mutable list of paths taken from the listener at construction. Toggles change that
 * list, report the count back through changeSelectedItems, then refresh rows. While any path is
 * selected, a row tap toggles selection instead of opening a folder or previewing a file. The
 * width available for the name is worked out once from the screen width and cached.
 */
package com.mivano.databox.localfilepages.browse

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.mivano.databox.uikit.widgets.DocumentCommonIndicator
import com.mcxiaoke.koi.ext.dpToPx
import com.mcxiaoke.koi.ext.getResourceValue

class LocalFileBrowseListAdapter(private val tabIndex: Int, private val listListener : LocalFileListListener) :
    BaseQuickAdapter<LocalFileModel, BaseViewHolder>(R.layout.item_common_local_file_browse_list) {

    /**
     * Rows are matched to this list by path string, so an item whose path is null can never be
     * added.
     */
    private val mSelectFilePaths = listListener.getSelectFilePaths()
    /**
     * Null until the first getTextViewWidth call, after which the value is reused and never
     * recomputed.
     */
    private var textViewWidth: Int? = null


    override fun convert(holder: BaseViewHolder, item: LocalFileModel?) {
        if (null == item) {
            return
        }
        val ivLogo = holder.getView<ImageView>(R.id.ivLogo)
        val tvFileNameLine1 = holder.getView<TextView>(R.id.tvFileNameLine1)
        val tvFileNameLine2 = holder.getView<TextView>(R.id.tvFileNameLine2)
        val tvCreateTime = holder.getView<TextView>(R.id.tvCreateTime)
        val tvFileSize = holder.getView<TextView>(R.id.tvFileSize)
        val llSelect = holder.getView<LinearLayout>(R.id.llSelect)
        val iconSelect: CommonIndicator = holder.getView<DocumentCommonIndicator>(R.id.iconSelect)
        val layoutRoot = holder.getView<RelativeLayout>(R.id.layoutRoot)
        val vSplitDot = holder.getView<View>(R.id.vSplitDot)
        val vSplitDot1 = holder.getView<View>(R.id.vSplitDot1)
        val tvFileUploaded:View = holder.getView<TextView>(R.id.tvFileUploaded)
        // Tab 0 uses the directory-aware icon, and tabs 1 and 2 check for ebooks; any other
        // tabIndex sets no icon here.
        when(tabIndex){
            0 -> ViewUtil.resolveLocalFileIcon(item.path, ivLogo, item.isDirectory)
            1 -> ViewUtil.resolveFileIconWhileCheckEbook(item.path, ivLogo)
            2 -> ViewUtil.resolveFileIconWhileCheckEbook(item.path, ivLogo)
        }
        convertFileName(item, tvFileNameLine1, tvFileNameLine2)
        tvCreateTime.text = item?.updateTime?.let {
            DateUtil.formatWithTime(ContextUtils.getContext(), it)
        }

        // A file shows its formatted size, and a null size leaves the text empty; a folder shows
        // item_count, with a missing count shown as 0.
        tvFileSize.text = if (!item.isDirectory) {
            //文件显示 文件大小
            item.size?.let {
                SizeUtil.getFormatSize(it)
            }
        } else {
            //文件夹显示子项数量
            tvFileSize.context?.getString(R.string.item_count, (item.subFileOrFolderCount ?: 0).toString()) ?: ""
        }
        if (item.isUpload){
            //展示已上传
            vSplitDot1.visibility=View.VISIBLE
            tvFileUploaded.visibility = View.VISIBLE
        }else{
            vSplitDot1.visibility=View.GONE
            tvFileUploaded.visibility = View.GONE
        }

        // The tick icon and the root's selected state both follow whether the path is in the
        // selection list.
        if (mSelectFilePaths.contains(item.path)) {
            iconSelect.updateViewType("tick")
            layoutRoot.isSelected = true
        } else {
            iconSelect.updateViewType("empty")
            layoutRoot.isSelected = false
        }

        //如果是文件，显示文件大小和分隔点
        if (!item.isDirectory) {
            tvFileSize.visibility = View.VISIBLE
            vSplitDot.visibility = View.VISIBLE
        }


        //选中按钮监听
        RxUtil.setOnShakeProofClickListener(llSelect) {
            setIconSelectClick(item)
        }
        //item点击监听
        RxUtil.setOnShakeProofClickListener(layoutRoot) {
            // With a non-empty selection a row tap acts like the select button; otherwise it opens
            // the folder or previews the file.
            if (mSelectFilePaths.isNotEmpty()) {
                setIconSelectClick(item)
            } else {
                setRootClick(item)
            }
        }


    }

    private fun convertFileName(
        item: LocalFileModel,
        tvFileNameLine1: TextView,
        tvFileNameLine2: TextView
    ) {
        val source = item.name
        FileUtil.setLines(tvFileNameLine1, tvFileNameLine2, source, getTextViewWidth(tvFileNameLine1.context))
    }


    /**
     * The result is screen width minus the start padding, the icon width, the text start margin
     * and the trailing space, each converted from dp to px; for example, 1080 px minus four insets
     * totalling 200 px gives 880.
     */
    fun getTextViewWidth(
        context: Context
    ): Int {
        return if (null != textViewWidth) {
            textViewWidth!!
        }else{
            //文本可用宽度 = 屏幕宽度 - 图标及各项间距，计算后缓存
            val textWidth = DisplayMetrics.getwidthPixels(getDefaultDisplayMetric(context)) -
                    context.getResourceValue(R.dimen.document_compact_list_image_padding_start).dpToPx() -
                    context.getResourceValue(R.dimen.document_compact_list_width).dpToPx() -
                    context.getResourceValue(R.dimen.document_compact_list_text_margin_start).dpToPx() -
                    context.getResourceValue(R.dimen.local_browse_list_file_more).dpToPx()
            textViewWidth = textWidth
            textWidth
        }
    }

    /**
     * The path is removed if present and added otherwise; a null path returns before the count
     * update and refresh. Only this row is redrawn, at the index found by path.
     */
    fun setIconSelectClick(item: LocalFileModel) {
        if (mSelectFilePaths.contains(item.path)) {
            mSelectFilePaths.remove(item.path)
        } else {
            mSelectFilePaths.add(item.path ?: return)
        }
        calculateSelectedCount()
        notifyItemChanged(findPositionByFileId(item.path))

    }

    fun setRootClick(item: LocalFileModel) {
        if (item.isDirectory) {
            listListener.openFolder(item)
        } else {
            // The whole current data list is passed along with the tapped item.
            listListener.previewLocalFile(item, data)
        }
    }

    /**
     * Linear scan returning the first index whose path equals fileId, or -1 when no row matches.
     */
    private fun findPositionByFileId(fileId: String?): Int {
        val dataSize = data.size
        for (i in 0 until dataSize) {
            val item = data[i]
            if (item.path == fileId) {
                return i
            }
        }
        return -1
    }

    /**
     * The id is the hash of the path, so two different paths can share an id; a null path gives
     * DEFAULT_ID, and an out-of-range position falls back to the base adapter.
     */
    override fun getItemId(position: Int): Long {
        val dataSize = data.size
        return if (position in 0 until dataSize) {
            data[position].path?.hashCode()?.toLong() ?: DEFAULT_ID
        } else {
            super.getItemId(position)
        }
    }

    /**
     * 选中的item数
     */
    private fun calculateSelectedCount() {
        val selectedCount = listListener.getSelectFilePaths().size
        // Select-all is reported only when the count is non-zero and equals the row count, e.g. 3
        // selected of 3 rows gives true, and 2 of 3 gives false.
        listListener.changeSelectedItems(selectedCount, selectedCount > 0 && selectedCount == data.size)
    }

    fun selectedAll() {
        setItemsSelectedState(true)
        val selectedCount = listListener.getSelectFilePaths().size
        // Here any non-zero count is reported as select-all, without comparing it to the row
        // count.
        listListener.changeSelectedItems(selectedCount, selectedCount > 0)
    }

    fun unSelectedAll() {
        setItemsSelectedState(false)
        listListener.changeSelectedItems(0, false)
    }

    private fun setItemsSelectedState(isSelected: Boolean) {
        if (isSelected) {
            data.forEach {
                if (!mSelectFilePaths.contains(it.path)) {
                    // The return on a null path exits setItemsSelectedState itself, so later items
                    // are not added and tryNotifyDataSetChanged is skipped.
                    mSelectFilePaths.add(it.path ?: return)
                }
            }
        } else {
            mSelectFilePaths.clear()
        }
        // 清除/全选后刷新,无局部刷新动画处理
        tryNotifyDataSetChanged()
    }

    /**
     * Result keeps data order and includes only current rows, so selected paths with no matching
     * row are left out.
     */
    fun getSelectedFileList(): List<LocalFileModel> {
        val selectedFileList = mutableListOf<LocalFileModel>()
        data.forEach {
            if (mSelectFilePaths.contains(it.path)) {
                selectedFileList.add(it)
            }
        }
        return selectedFileList
    }

    interface LocalFileListListener {
        fun openFolder(item: LocalFileModel)
        fun previewLocalFile(currentItem: LocalFileModel, currentItemList: List<LocalFileModel>)
        fun changeSelectedItems(selectedCount: Int, isSelectAll: Boolean)
        fun getSelectFilePaths(): MutableList<String>

    }
    companion object{
        private const val DEFAULT_ID = 0L
    }
}
