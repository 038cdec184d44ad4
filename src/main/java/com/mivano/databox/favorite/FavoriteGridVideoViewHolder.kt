/*
 * Sets the visibility of the select-all icon, the frame view and the video background on the grid
 * cells this holder shows. Each override asks InstrumentAPI whether the companion's surgeon
 * handles the method's id and, if it does, dispatches this holder plus the arguments there.
 * Otherwise the local body runs.
 */
package com.mivano.databox.favorite

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.document.adapter.holder.GridBaseViewHolder

class FavoriteGridVideoViewHolder : GridBaseViewHolder() {

    companion object {
        // Set reflectively by the hotfix framework, looked up by name
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }

    override fun showNormalView(helper: BaseViewHolder, documentItem: DocumentItem) {
        val surgeon = `$surgeonFlag`
        val instrument = InstrumentAPI.support(surgeon, "-1425884293")
        if (instrument) {
            surgeon!!.`surgeon$dispatch`("-1425884293", arrayOf<Any?>(this, helper, documentItem))
        } else {
            helper.setGone(R.id.view_frame, false)
            helper.setGone(R.id.icon_select_all, false)
            // Only normal mode touches the video background. refreshSelectedModeView leaves it as
            // the base class or the last showNormalView call set it.
            helper.setGone(R.id.rl_video_bg, true)
        }
    }

    override fun refreshSelectedModeView(helper: BaseViewHolder, item: DocumentItem, isDownloaded: Boolean?) {
        val surgeon = `$surgeonFlag`
        val instrument = InstrumentAPI.support(surgeon, "1242212743")
        if (instrument) {
            surgeon!!.`surgeon$dispatch`("1242212743", arrayOf<Any?>(this, helper, item, isDownloaded))
        } else {
            // Calling super first lets the two calls below override any visibility it gave these
            // views.
            super.refreshSelectedModeView(helper, item, isDownloaded)
            // A selected item passes true for both views and an unselected one passes false.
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
