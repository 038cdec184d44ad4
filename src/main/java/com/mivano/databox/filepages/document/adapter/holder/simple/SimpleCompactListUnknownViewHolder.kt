/*
 * Binds a compact-list row for a document whose type needs no special handling: the compact-list
 * base binding runs first, then the name is laid out. The layout step depends on the text width
 * from SimpleDocumentCompactListAdapter. With a null adapter, a null item or any other adapter
 * type, the base result is left as is. The class is open for subclasses.
 */
package com.mivano.databox.filepages.document.adapter.holder.simple

import android.widget.TextView
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.FileUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.adapter.SimpleDocumentCompactListAdapter
import com.mivano.databox.filepages.document.adapter.holder.BaseMultiItemAdapter
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel

open class SimpleCompactListUnknownViewHolder : SimpleCompactListBaseViewHolder {


    constructor() : super(null) {
    }

    constructor(
        finderPatternViewModel: FinderPatternViewModel?
    ) : super(finderPatternViewModel) {
    }

    override fun convert(
        holder: BaseViewHolder,
        documentItem: DocumentItem?,
        adapter: BaseMultiItemAdapter<*>?
    ) {
        // Runs before the name layout so that the layout is not overwritten by the base binding.
        super.convert(holder, documentItem, adapter)
        if (null != adapter && null != documentItem) {
            val tvFileName = holder.getView<TextView>(R.id.tv_filename)
            val tvFileNameLongText = holder.getView<TextView>(R.id.tv_filename_for_long_text)
            if (adapter is SimpleDocumentCompactListAdapter) {
                val adapterNew = adapter as SimpleDocumentCompactListAdapter
                FileUtil.setLines(
                    tvFileName, tvFileNameLongText, documentItem.name,
                    adapterNew.getDocumentCompactListTextViewWidth(tvFileName.context)
                )
            }
        }
    }
}
