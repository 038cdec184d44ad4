/*
 * Grid-cell behaviour shared by the grid holders, layered over SimpleDocumentBaseViewHolder. Each
 * override calls the base method first and then adjusts the more-actions button.
 * allowFileMoreAction decides whether file_more appears in the normal and downloaded states, while
 * selection mode shows file_more and the select-all icon.
 */
package com.mivano.databox.filepages.document.adapter.holder.simple

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.DateUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.R
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel

open class SimpleGridBaseViewHolder : SimpleDocumentBaseViewHolder {


    constructor() : super(null) {
    }

    constructor(finderPatternViewModel: FinderPatternViewModel?) : super(finderPatternViewModel) {
    }

    /**
     * Formats with a context from ContextUtils rather than the row's view context.
     */
    override fun formatFileCreateTime(createTimeMillis: Long): String {
        return DateUtil.format(
            ContextUtils.getContext(),
            createTimeMillis
        )
    }

    override fun showNormalView(
        helper: BaseViewHolder,
        documentItem: DocumentItem
    ) {
        super.showNormalView(helper, documentItem)
        if (!allowFileMoreAction) {
            helper.setGone(R.id.file_more, false)
        }
    }

    override fun showDownloadedView(helper: BaseViewHolder) {
        super.showDownloadedView(helper)
        if (allowFileMoreAction) {
            helper.setVisible(R.id.file_more, true)
        }

    }

    override fun refreshSelectedModeView(
        helper: BaseViewHolder,
        item: DocumentItem,
        isDownloaded: Boolean
    ) {
        super.refreshSelectedModeView(helper, item, isDownloaded)
        // Applied after the base call so these visibility settings take precedence over whatever
        // it set.
        helper.setGone(R.id.file_more, true)
        helper.setVisible(R.id.icon_select_all, true)
    }
}
