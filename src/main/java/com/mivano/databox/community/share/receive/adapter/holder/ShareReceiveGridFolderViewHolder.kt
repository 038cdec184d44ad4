/*
 * Binds a folder cell in the grid of received share content. The inherited grid folder binding
 * runs first, then the cell shows the formatted updatedAt in its time text and toggles the update
 * marker by whether this fileId is in ShareReceiveDataCenter's recent-update set for the shareId.
 */
package com.mivano.databox.community.share.receive.adapter.holder

import android.view.View
import android.widget.ImageView

import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.community.share.receive.ShareReceiveDataCenter
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.document.adapter.holder.BaseMultiItemAdapter
import com.mivano.databox.filepages.document.adapter.holder.GridFolderViewHolder
import com.mivano.databox.receive.R

class ShareReceiveGridFolderViewHolder(val shareId: String?) : GridFolderViewHolder() {
    override fun convert(holder: BaseViewHolder, documentItem: DocumentItem, adapter: BaseMultiItemAdapter<*>?) {
        super.convert(holder, documentItem, adapter)
        holder.setText(R.id.tv_file_create_time, formatFileCreateTime(documentItem.updatedAt))
        convertUpdateTag(holder, documentItem)
    }

    /**
     * Public here, so code holding this holder can refresh just the marker of a bound cell without
     * redoing the full convert.
     */
    fun convertUpdateTag(holder: BaseViewHolder, documentItem: DocumentItem) {
        val imageView = holder.getView<ImageView>(R.id.iv_update_tag)
        if (ShareReceiveDataCenter.isRecentUpdateSetContains(shareId, documentItem.fileId)) {
            imageView.visibility = View.VISIBLE
        } else {
            // GONE on a miss both hides the marker and clears any state left by a recycled cell.
            imageView.visibility = View.GONE
        }
    }
}
