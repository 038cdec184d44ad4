/*
 * Binds a title row by writing only the item's name into tv_filename, skipping the parent binding
 * the other compact holders run.
 */
package com.mivano.databox.filepages.document.adapter.holder.simple

import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.adapter.holder.BaseMultiItemAdapter
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel

/**
 * 分组标题
 */
class SimpleCompactListGroupTitleViewHolder : SimpleCompactListBaseViewHolder {
    constructor() : super(null)

    constructor(finderPatternViewModel: FinderPatternViewModel?)
            : super(finderPatternViewModel)

    override fun convert(holder: BaseViewHolder, documentItem: DocumentItem?, adapter: BaseMultiItemAdapter<*>?) {
        // A null adapter leaves the text untouched; a null item clears it to an empty string.
        if (adapter == null) {
            return
        }
        holder.setText(R.id.tv_filename, documentItem?.getName() ?: "")
    }

}
