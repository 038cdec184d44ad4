/*
 * Renders a LocalFileModel path list, one row per entry, styling each row by where its fileId sits
 * in the adapter data; stable ids also come from fileId.
 */
package com.mivano.databox.localfilepages.localfilepath

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.filecore.idl.model.file.LocalFileModel
import com.mivano.databox.localfilepages.R

class LocalFilePathListAdapter constructor(val context: Context) :
    BaseQuickAdapter<LocalFileModel, BaseViewHolder>(R.layout.layout_local_file_path_list) {

    override fun convert(holder: BaseViewHolder, item: LocalFileModel?) {

        if (item == null) return
        // Row clicks go to the adapter's child click listener.
        holder.addOnClickListener(R.id.ll_parent_file)

        val tvFilePath = holder.getView<TextView>(R.id.tv_parent_file)
        tvFilePath.text = item.name ?: ""

        // 箭头
        val ivRightArrow = holder.getView<ImageView>(R.id.iv_right_arrow)
        // 第一个父文件夹前面无需显示箭头
        if (data.isNotEmpty() && data[0].fileId == item.fileId) {
            ivRightArrow.visibility = View.GONE
        } else {
            ivRightArrow.visibility = View.VISIBLE
        }

        // 颜色，最后一个Item
        val dataSize = data.size
        // For [A, B, C], only C gets the tertiary color; a single-entry list is both arrowless and
        // tertiary.
        if (data.isNotEmpty() && data[dataSize - 1].fileId == item.fileId) {
            tvFilePath.setTextColor(ContextCompat.getColor(context, R.color.ui_context_tertiary))
        } else {
            tvFilePath.setTextColor(ContextCompat.getColor(context, R.color.ui_context_primary))
        }
    }

    override fun getItemId(position: Int): Long {
        return if (position in data.indices) {
            // Equal fileIds give equal ids; out-of-range positions fall back to the base adapter.
            data[position].fileId.hashCode().toLong()
        } else {
            super.getItemId(position)
        }
    }
}
