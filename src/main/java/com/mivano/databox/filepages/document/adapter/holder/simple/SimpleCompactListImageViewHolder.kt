/*
 * Adds name layout to the compact base binding: after the parent convert, the name and the width
 * from SimpleDocumentCompactListAdapter are handed to FileUtil.setLines with both name views. Icon
 * and size are left to the base holders.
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

/**
 * 图片文件
 */
open class SimpleCompactListImageViewHolder : SimpleCompactListBaseViewHolder {
    constructor() : super(null)
    constructor(finderPatternViewModel: FinderPatternViewModel?) : super(finderPatternViewModel) {}

    override fun convert(holder: BaseViewHolder, documentItem: DocumentItem?, adapter: BaseMultiItemAdapter<*>?) {
        super.convert(holder, documentItem, adapter)
        if (adapter == null || documentItem == null) {
            return
        }
        val mTvName = holder.getView(R.id.tv_filename) as TextView
        val tv_filename_for_long_text = holder.getView(R.id.tv_filename_for_long_text) as TextView
        // Any other adapter type skips the name layout, since only this adapter supplies
        // getDocumentCompactListTextViewWidth.
        if (adapter is SimpleDocumentCompactListAdapter) {
            FileUtil.setLines(mTvName, tv_filename_for_long_text, documentItem.getName(), adapter.getDocumentCompactListTextViewWidth(mTvName.context))
        }
    }

}
