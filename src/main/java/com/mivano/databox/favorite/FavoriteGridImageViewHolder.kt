/*
 * Binds favorite image cells in a grid so the select-all icon and the view frame share one state.
 * Normal view and unselected items both pass false to setGone for the two views, and in select
 * mode the base refresh runs first, then the flag follows item.isSelected.
 */
package com.mivano.databox.favorite

import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.document.adapter.holder.GridBaseViewHolder

class FavoriteGridImageViewHolder : GridBaseViewHolder() {

    override fun showNormalView(helper: BaseViewHolder, documentItem: DocumentItem) {
        helper.setGone(R.id.view_frame, false)
        helper.setGone(R.id.icon_select_all, false)
    }

    override fun refreshSelectedModeView(
        helper: BaseViewHolder,
        item: DocumentItem,
        isDownloaded: Boolean?
    ) {
        super.refreshSelectedModeView(helper, item, isDownloaded)
        if (item.isSelected) {
            helper.setGone(R.id.icon_select_all, true)
            helper.setGone(R.id.view_frame, true)
        } else {
            helper.setGone(R.id.icon_select_all, false)
            helper.setGone(R.id.view_frame, false)
        }

    }

}
