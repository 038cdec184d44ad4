/*
 * Adjusts the grid cell for image items in the recycle bin, overriding three steps of the base
 * grid holder. The frame and select-all icon are switched together, following the item's selection
 * in selection mode. The text slot handled by refreshFileSize shows the item's gmtExpired value
 * instead of a size.
 */
package com.mivano.databox.recyclebin.recycle

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.util.DateUtil
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.document.adapter.holder.GridBaseViewHolder
import com.mivano.databox.recyclebin.R

class RecycleGridImageViewHolder : GridBaseViewHolder() {

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    override fun showNormalView(helper: BaseViewHolder, documentItem: DocumentItem) {
        // When InstrumentAPI reports a handler for this key, that handler replaces the override.
        if (InstrumentAPI.support(`$surgeonFlag`, "1417254489")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("1417254489", arrayOf(this,helper,documentItem))
            return
        }

        // Passes false for both views, the same as an unselected item in selection mode.
        helper.setGone(R.id.view_frame, false)
        helper.setGone(R.id.icon_select_all, false)
    }

    override fun refreshSelectedModeView(helper: BaseViewHolder, item: DocumentItem, isDownloaded: Boolean?) {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1570854043")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1570854043", arrayOf(this,helper,item,isDownloaded))
            return
        }

        // The base selection logic runs first, and the two views are then set to match
        // item.isSelected.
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
        if (InstrumentAPI.support(`$surgeonFlag`, "-1651479378")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1651479378", arrayOf(this,helper,item))
            return
        }

        // A negative gmtExpired, for example -1, clears the text. Zero or any positive value is
        // formatted by DateUtil.formatGeneralTimeDeltaToDay.
        if (item.fileObject.gmtExpired < 0) {
            helper.setText(R.id.tvGmtExpired, "")
        } else {
            helper.setText(R.id.tvGmtExpired, DateUtil.formatGeneralTimeDeltaToDay(item.fileObject.gmtExpired))
        }
    }
}
