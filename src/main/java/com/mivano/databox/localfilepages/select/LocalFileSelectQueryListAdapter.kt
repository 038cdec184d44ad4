/*
 * Adapts the shared local file list adapter for the selection screen. In every mode the creation
 * time is hidden, and the size slot shows where the file sits, relative to the root path. In
 * single-select mode the checkbox is hidden, the name is laid out with FileUtil.setLines, and a
 * tap replaces the selection with that one path before the listener's itemSingleSelected is
 * called.
 */
package com.mivano.databox.localfilepages.select

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.mivano.common.util.FileUtil
import com.mivano.databox.filecore.idl.model.file.LocalFileModel
import com.mivano.databox.localfilepages.LocalFileHelper
import com.mivano.databox.localfilepages.R
import com.mivano.databox.localfilepages.base.LocalFileListAdapter
import com.mivano.databox.uikit.widgets.CommonIndicator

class LocalFileSelectQueryListAdapter(private val tabIndex: Int, private val listListener: LocalFileListAdapter.LocalFileListListener) :
        LocalFileListAdapter(tabIndex, listListener)
{

    override fun convertCreateTime(tvCreateTime: TextView, item: LocalFileModel) {
        tvCreateTime.visibility = View.GONE
    }

    override fun convertFileName(item: LocalFileModel, tvFileNameLine1: TextView, tvFileNameLine2: TextView) {
        // Single-select rows have no checkbox, so the name is split over two lines using the
        // folder text width.
        if (listListener.isSingleSelectMode) {
            FileUtil.setLines(tvFileNameLine1, tvFileNameLine2, item.name, getFolderTextViewWidth(tvFileNameLine1.context))
        } else {
            super.convertFileName(item, tvFileNameLine1, tvFileNameLine2)
        }
    }

    override fun convertFileSize(tvFileSize: TextView, vSplitDot: View, item: LocalFileModel) {
        tvFileSize.visibility = View.VISIBLE
        // Only the location is shown in this slot, so the separator dot is hidden.
        vSplitDot.visibility = View.GONE
        tvFileSize.text = tvFileSize.context.getString(R.string.local_file_locate, LocalFileHelper.getAdriveRelativeLocalPath(item.path))
    }

    override fun convertItemSelect(item: LocalFileModel, iconSelect: CommonIndicator, layoutRoot: RelativeLayout) {
        if (listListener.isSingleSelectMode) {
            iconSelect.visibility = View.GONE
        }
        else {
            super.convertItemSelect(item, iconSelect, layoutRoot)
        }
    }

    override fun setClick(item: LocalFileModel) {
        if (listListener.isSingleSelectMode) {
            // Clearing first keeps at most one path selected. An item with a null path leaves the
            // selection empty, and the listener is not notified.
            mSelectFilePaths.clear();
            val itemPath = item.path ?: return
            mSelectFilePaths.add(itemPath)
            listListener.itemSingleSelected()
        }
        else {
            super.setClick(item)
        }
    }
}
