/*
 * Binds a compact-list row that picks one of three drawables by FileTypeEnum value (KDOC, KXLS,
 * KPPT), then hands the name to FileUtil.setLines under a SimpleDocumentCompactListAdapter. Size
 * display is left to the base holder, which shows the formatted size and its dot.
 */
package com.mivano.databox.filepages.document.adapter.holder.simple

import android.widget.ImageView
import android.widget.TextView
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.FileUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.adapter.SimpleDocumentCompactListAdapter
import com.mivano.databox.filepages.document.adapter.holder.BaseMultiItemAdapter
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel

/**
 * 金山文档
 */
class SimpleCompactListKingsoftViewHolder : SimpleCompactListBaseViewHolder {
    constructor() : super(null)

    constructor(finderPatternViewModel: FinderPatternViewModel?) : super(finderPatternViewModel) {}

    /**
     * Checks the three values in order; any other value sets no image in this method.
     */
    override fun refreshIcon(helper: BaseViewHolder, item: DocumentItem, imageView: ImageView?) {
        if (item.fileObject.fileTypeValue == FileTypeEnum.KDOC.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_kingsoft_doc)
        } else if (item.fileObject.fileTypeValue == FileTypeEnum.KXLS.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_kingsoft_xls)
        } else if (item.fileObject.fileTypeValue == FileTypeEnum.KPPT.value) {
            helper.setImageResource(R.id.img, R.drawable.file_icon_kingsoft_ppt)
        }
    }

    override fun convert(holder: BaseViewHolder, documentItem: DocumentItem?, adapter: BaseMultiItemAdapter<*>?) {
        // Parent binding runs first, and the null check after it only guards the name layout.
        super.convert(holder, documentItem, adapter)
        if (adapter == null || documentItem == null) {
            return
        }
        val mTvName = holder.getView(R.id.tv_filename) as TextView
        val tv_filename_for_long_text = holder.getView(R.id.tv_filename_for_long_text) as TextView
        if (adapter is SimpleDocumentCompactListAdapter) {
            // The width comes from the adapter, computed with the context of the name view itself.
            FileUtil.setLines(mTvName, tv_filename_for_long_text, documentItem.getName(), adapter.getDocumentCompactListTextViewWidth(mTvName.context))
        }
    }

}
