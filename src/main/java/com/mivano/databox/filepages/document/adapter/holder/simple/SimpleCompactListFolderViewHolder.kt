/*
 * Binds a compact-list row whose icon comes straight from the item's fileObject.iconResId, whose
 * name goes to FileUtil.setLines under a SimpleDocumentCompactListAdapter, and whose size and dot
 * are hidden.
 */
package com.mivano.databox.filepages.document.adapter.holder.simple

import android.widget.ImageView
import android.widget.TextView
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.FileUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.adapter.SimpleDocumentCompactListAdapter
import com.mivano.databox.filepages.document.adapter.holder.BaseMultiItemAdapter
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel

open class SimpleCompactListFolderViewHolder : SimpleCompactListBaseViewHolder {
    constructor() : super(null)
    constructor(finderPatternViewModel: FinderPatternViewModel?) : super(finderPatternViewModel) {}

    override fun refreshIcon(helper: BaseViewHolder, item: DocumentItem, imageView: ImageView?) {
        helper.setImageResource(R.id.img, item.fileObject.iconResId)
    }

    override fun convert(holder: BaseViewHolder, documentItem: DocumentItem?, adapter: BaseMultiItemAdapter<*>?) {
        super.convert(holder, documentItem, adapter)
        // Returns after the parent binding when the adapter or item is null, so getName and
        // setLines are only reached with both present.
        if (adapter == null || documentItem == null) {
            return
        }
        val mTvName = holder.getView(R.id.tv_filename) as TextView
        val tv_filename_for_long_text = holder.getView(R.id.tv_filename_for_long_text) as TextView
        if (adapter is SimpleDocumentCompactListAdapter) {
            FileUtil.setLines(mTvName, tv_filename_for_long_text, documentItem.getName(), adapter.getDocumentCompactListTextViewWidth(mTvName.context))
        }
    }

    /**
     * No size is shown for these rows, unlike the base holder.
     */
    override fun refreshFileSize(helper: BaseViewHolder, item: DocumentItem) {
        helper.setGone(R.id.v_file_size_split_dot, false)
        helper.setGone(R.id.tv_file_size, false)
    }
}
