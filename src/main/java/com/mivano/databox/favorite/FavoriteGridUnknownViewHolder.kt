/*
 * Sets the visibility of the select-all icon and the frame view on the grid cells this holder
 * shows, both in normal mode and in selection mode. Each override first asks InstrumentAPI whether
 * the companion's surgeon handles the method's id string. If it does, the call is dispatched there
 * and the local body is skipped; otherwise the local body runs.
 */
package com.mivano.databox.favorite

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.document.adapter.holder.GridBaseViewHolder

class FavoriteGridUnknownViewHolder : GridBaseViewHolder() {

    companion object {
        // Set reflectively by the hotfix framework, looked up by name
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    override fun showNormalView(helper: BaseViewHolder, documentItem: DocumentItem) {
        val surgeon = `$surgeonFlag`
        // The id string picks the replacement to run, and the array passes this holder followed by
        // the method's own arguments in order.
        val instrument = InstrumentAPI.support(surgeon, "-1734004788")
        if (instrument) {
            surgeon!!.`surgeon$dispatch`("-1734004788", arrayOf<Any?>(this, helper, documentItem))
        } else {
            helper.setGone(R.id.view_frame, false)
            helper.setGone(R.id.icon_select_all, false)
        }
    }

    override fun refreshSelectedModeView(helper: BaseViewHolder, item: DocumentItem, isDownloaded: Boolean?) {
        val surgeon = `$surgeonFlag`
        val instrument = InstrumentAPI.support(surgeon, "-1770100136")
        if (instrument) {
            surgeon!!.`surgeon$dispatch`("-1770100136", arrayOf<Any?>(this, helper, item, isDownloaded))
        } else {
            // The base class runs first, so the calls below win over whatever it set for these two
            // views.
            super.refreshSelectedModeView(helper, item, isDownloaded)
            // Selected items pass true for both views and unselected items pass false, the same
            // values showNormalView uses.
            if (item.isSelected) {
                helper.setGone(R.id.icon_select_all, true)
                helper.setGone(R.id.view_frame, true)
            } else {
                helper.setGone(R.id.icon_select_all, false)
                helper.setGone(R.id.view_frame, false)
            }
        }
    }
}
