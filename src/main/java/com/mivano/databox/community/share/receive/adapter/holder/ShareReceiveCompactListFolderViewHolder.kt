/*
 * Binds a folder row in the compact list of received share content. The inherited folder binding
 * runs first, then a small update marker is shown or hidden by whether this folder's fileId is in
 * ShareReceiveDataCenter's recent-update set for the shareId given at construction.
 */
package com.mivano.databox.community.share.receive.adapter.holder

import android.view.View
import android.widget.ImageView

import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.community.share.receive.ShareReceiveDataCenter
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.document.adapter.holder.BaseMultiItemAdapter
import com.mivano.databox.filepages.document.adapter.holder.ListFolderViewHolder
import com.mivano.databox.receive.R

class ShareReceiveCompactListFolderViewHolder(val shareId: String?) : ListFolderViewHolder() {
    override fun convert(holder: BaseViewHolder, documentItem: DocumentItem, adapter: BaseMultiItemAdapter<*>?) {
        super.convert(holder, documentItem, adapter)
        // Runs after the base binding so the marker state is the last thing set for this row.
        convertUpdateTag(holder, documentItem)
    }

    private fun convertUpdateTag(holder: BaseViewHolder, documentItem: DocumentItem) {
        val imageView = holder.getView<ImageView>(R.id.iv_update_tag)
        if (ShareReceiveDataCenter.isRecentUpdateSetContains(shareId, documentItem.fileId)) {
            imageView.visibility = View.VISIBLE
        } else {
            // Both branches set visibility because a recycled row keeps the previous item's state;
            // GONE also frees the marker's space.
            imageView.visibility = View.GONE
        }
    }
}
