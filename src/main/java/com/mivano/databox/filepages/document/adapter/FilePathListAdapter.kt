/*
 * Shows a folder path as a row of clickable entries, each showing a DocumentItem name. The first
 * entry has no arrow and the last entry's text uses the tertiary color. Clicks are reported
 * through the ll_parent_file child id, and item ids come from fileId hashes.
 */
package com.mivano.databox.filepages.document.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mivano.common.recycleview.adapter.BaseQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R

class FilePathListAdapter(val context: Context) :
        BaseQuickAdapter<DocumentItem, BaseViewHolder>(R.layout.layout_file_path_list) {

    override fun convert(holder: BaseViewHolder, item: DocumentItem?) {
        if (null == item) {
            return
        }
        holder.addOnClickListener(R.id.ll_parent_file)
        val tvParentFile = holder.getView<TextView>(R.id.tv_parent_file)
        tvParentFile.text = item.name ?: ""

        val rightArrow = holder.getView<ImageView>(R.id.iv_right_arrow)

        // Entries are matched by fileId rather than by position, so any item sharing the first
        // item's id also loses its arrow.
        if (data.isNotEmpty() && data[0].fileObject.fileId == item.fileObject.fileId) {
            rightArrow.visibility = View.GONE
        } else {
            rightArrow.visibility = View.VISIBLE
        }

        val size = data.size
        // Both branches set a color, so a recycled row never keeps the color from its previous
        // binding.
        if (data.isNotEmpty() && data[size - 1].fileObject.fileId == item.fileObject.fileId) {

            tvParentFile.setTextColor(ContextCompat.getColor(context, R.color.ui_context_tertiary))
        } else {
            tvParentFile.setTextColor(ContextCompat.getColor(context, R.color.ui_context_primary))
        }
    }

    override fun getItemId(position: Int): Long {
        val size = data.size
        // A position in range gets the hash of its fileId as its id; any other position falls back
        // to the base adapter.
        return if (position >= 0 && position < size) {
            data[position].fileId.hashCode().toLong()
        } else {
            super.getItemId(position)
        }
    }
}
