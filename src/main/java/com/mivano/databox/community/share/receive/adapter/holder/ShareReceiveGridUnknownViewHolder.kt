/*
 * Binds a cell for an unrecognised file type in the grid of received share content. After the
 * inherited binding it shows the item's formatted updatedAt in the time text, then shows or hides
 * the update marker by whether the fileId is in ShareReceiveDataCenter's recent-update set for
 * this shareId.
 */
package com.mivano.databox.community.share.receive.adapter.holder

import android.view.View
import android.widget.ImageView

import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.community.share.receive.ShareReceiveDataCenter
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.document.adapter.holder.BaseMultiItemAdapter
import com.mivano.databox.filepages.document.adapter.holder.GridUnknownViewHolder
import com.mivano.databox.receive.R

class ShareReceiveGridUnknownViewHolder(val shareId: String?) : GridUnknownViewHolder() {
    override fun convert(holder: BaseViewHolder, documentItem: DocumentItem, adapter: BaseMultiItemAdapter<*>?) {
        super.convert(holder, documentItem, adapter)
        holder.setText(R.id.tv_file_create_time, formatFileCreateTime(documentItem.updatedAt))
        convertUpdateTag(holder, documentItem)
    }

    private fun convertUpdateTag(holder: BaseViewHolder, documentItem: DocumentItem) {
        val imageView = holder.getView<ImageView>(R.id.iv_update_tag)
        // The lookup is keyed by both shareId and fileId, so a marker belongs to one share only.
        if (ShareReceiveDataCenter.isRecentUpdateSetContains(shareId, documentItem.fileId)) {
            imageView.visibility = View.VISIBLE
        } else {
            // Setting GONE on a miss clears a marker left over from a recycled cell.
            imageView.visibility = View.GONE
        }
    }
}
