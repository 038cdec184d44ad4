/*
 * Handles grid cells for recycle-bin items that are not images or folders, and matches the image
 * holder step for step. The normal view and unselected items leave the frame and select-all icon
 * in the same state, and selected items switch both together. The size slot shows how the item's
 * gmtExpired value is formatted, not its size.
 */
package com.mivano.databox.recyclebin.recycle

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.DateUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.document.adapter.holder.GridBaseViewHolder
import com.mivano.databox.recyclebin.R

class RecycleGridUnknownViewHolder : GridBaseViewHolder() {

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    override fun showNormalView(helper: BaseViewHolder, documentItem: DocumentItem) {
        // When InstrumentAPI reports a handler for this key, the call goes to that handler.
        if (InstrumentAPI.support(`$surgeonFlag`, "-529081334")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-529081334", arrayOf(this,helper,documentItem))
            return
        }

        // Both views get the same value here as in the unselected branch below.
        helper.setGone(R.id.view_frame, false)
        helper.setGone(R.id.icon_select_all, false)
    }

    override fun refreshSelectedModeView(helper: BaseViewHolder, item: DocumentItem, isDownloaded: Boolean?) {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1716556394")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1716556394", arrayOf(this,helper,item,isDownloaded))
            return
        }

        // super runs before the selection flags are applied, so these two views end up in the
        // state set here.
        super.refreshSelectedModeView(helper, item, isDownloaded)
        if (item.isSelected) {
            helper.setGone(R.id.icon_select_all, true)
            helper.setGone(R.id.view_frame, true)
        } else {
            helper.setGone(R.id.icon_select_all, false)
            helper.setGone(R.id.view_frame, false)
        }
    }

    override fun refreshFileSize(helper: BaseViewHolder, item: DocumentItem) {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1858347747")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1858347747", arrayOf(this,helper,item))
            return
        }

        // Only a negative gmtExpired clears the label. For example, 0 still goes to the date
        // formatter.
        if (item.fileObject.gmtExpired < 0) {
            helper.setText(R.id.tvGmtExpired, "")
        } else {
            helper.setText(R.id.tvGmtExpired, DateUtil.formatGeneralTimeDeltaToDay(item.fileObject.gmtExpired))
        }
    }

}
