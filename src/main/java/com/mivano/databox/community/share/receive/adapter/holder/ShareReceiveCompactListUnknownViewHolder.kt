/*
 * Binds a row for an unrecognised file type in the compact list of received share content. After
 * the inherited binding it shows the item's formatted updatedAt in the time text, then shows or
 * hides the update marker by whether the fileId is in ShareReceiveDataCenter's recent-update set
 * for this shareId.
 */
package com.mivano.databox.community.share.receive.adapter.holder

import android.view.View
import android.widget.ImageView

import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.community.share.receive.ShareReceiveDataCenter
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.document.adapter.holder.BaseMultiItemAdapter
import com.mivano.databox.filepages.document.adapter.holder.ListUnknownViewHolder
import com.mivano.databox.receive.R

class ShareReceiveCompactListUnknownViewHolder(val shareId: String?) : ListUnknownViewHolder() {
    override fun convert(holder: BaseViewHolder, documentItem: DocumentItem, adapter: BaseMultiItemAdapter<*>?) {
        super.convert(holder, documentItem, adapter)
        holder.setText(R.id.tv_file_create_time, formatFileCreateTime(documentItem.updatedAt))
        convertUpdateTag(holder, documentItem)
    }

    /**
     * The shareId from the constructor scopes the lookup, so the same fileId can be marked in one
     * share and not another.
     */
    private fun convertUpdateTag(holder: BaseViewHolder, documentItem: DocumentItem) {
        val imageView = holder.getView<ImageView>(R.id.iv_update_tag)
        if (ShareReceiveDataCenter.isRecentUpdateSetContains(shareId, documentItem.fileId)) {
            imageView.visibility = View.VISIBLE
        } else {
            // Setting both branches clears a marker left over from a recycled row.
            imageView.visibility = View.GONE
        }
    }
}
