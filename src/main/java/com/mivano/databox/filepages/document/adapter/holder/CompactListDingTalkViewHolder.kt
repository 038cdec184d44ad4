/*
 * Compact-list row for DingTalk items: it reuses the parent list row binding, then hands the file
 * name and both name views to FileUtil.setLines with a width from the adapter, and replaces the
 * parent's file-size step.
 */
package com.mivano.databox.filepages.document.adapter.holder

import android.widget.TextView
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.FileUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.adapter.DocumentCompactListAdapter
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel

class CompactListDingTalkViewHolder(finderPatternViewModel: FinderPatternViewModel?) : ListDingTalkViewHolder(finderPatternViewModel) {
    override fun convert(holder: BaseViewHolder, documentItem: DocumentItem, adapter: BaseMultiItemAdapter<*>?) {
        super.convert(holder, documentItem, adapter)
        val documentName = holder.getView<TextView>(R.id.tv_filename)
        val documentNameLongText = holder.getView<TextView>(R.id.tv_filename_for_long_text)
        // Only DocumentCompactListAdapter supplies the width, computed from the name view's
        // context; with any other adapter, or null, the name keeps what the parent binding set.
        if (adapter is DocumentCompactListAdapter) {
            FileUtil.setLines(
                documentName,
                documentNameLongText,
                documentItem.name,
                adapter.getDocumentCompactListTextViewWidth(documentName.context)
            )
        }
    }

    /**
     * Ignores item and passes false to setGone for both the size dot and the size text, whatever
     * the file's size.
     */
    override fun refreshFileSize(helper: BaseViewHolder, item: DocumentItem) {
        helper.setGone(R.id.v_file_size_split_dot, false)
        helper.setGone(R.id.tv_file_size, false)
    }
}
