/*
 * Compact-list row for images that adds one step after the inherited image row binding: the
 * regular and long-text name views receive the item name through FileUtil.setLines, sized by the
 * adapter's compact-list width.
 */
package com.mivano.databox.filepages.document.adapter.holder

import android.widget.TextView
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.FileUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.adapter.DocumentCompactListAdapter
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel

class CompactListImageViewHolder(finderPatternViewModel: FinderPatternViewModel?) : ListImageViewHolder(finderPatternViewModel) {
    override fun convert(holder: BaseViewHolder, documentItem: DocumentItem, adapter: BaseMultiItemAdapter<*>?) {
        super.convert(holder, documentItem, adapter)
        val documentName = holder.getView<TextView>(R.id.tv_filename)
        val documentNameLongText = holder.getView<TextView>(R.id.tv_filename_for_long_text)
        // A null adapter or one of another type fails this check, leaving both name views as the
        // parent bound them.
        if (adapter is DocumentCompactListAdapter) {
            FileUtil.setLines(
                documentName,
                documentNameLongText,
                documentItem.name,
                adapter.getDocumentCompactListTextViewWidth(documentName.context)
            )
        }
    }
}
