/*
 * Binds group title rows; convert skips the base binding entirely, so only the name text is set.
 */
package com.mivano.databox.filepages.document.adapter.holder

import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel

internal class ListGroupTitleViewHolder : ListBaseViewHolder {
    constructor(): super()
    constructor(finderPatternViewModel: FinderPatternViewModel?) : super(finderPatternViewModel)

    override fun convert(holder: BaseViewHolder, documentItem: DocumentItem?, adapter: BaseMultiItemAdapter<*>?) {
        // A null item or a null name shows an empty string.
        holder.setText(R.id.tv_filename, documentItem?.name?:"")
    }
}
