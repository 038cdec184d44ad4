/*
 * Binds an image cell in the grid of received share content. convert runs the inherited binding,
 * writes the formatted updatedAt into the time text and toggles the update marker from
 * ShareReceiveDataCenter's recent-update set for this shareId. refreshIcon overrides the base
 * loading: with no thumbnail it shows the file type icon, otherwise Glide loads the thumbnail with
 * 4 dp rounded corners and uses that icon as the error fallback.
 */
package com.mivano.databox.community.share.receive.adapter.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.mivano.common.image.glide.GlideExt
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.community.share.receive.ShareReceiveDataCenter
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.filepages.document.adapter.holder.BaseMultiItemAdapter
import com.mivano.databox.filepages.document.adapter.holder.GridImageViewHolder
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.receive.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ShareReceiveGridImageViewHolder(val shareId: String?) : GridImageViewHolder() {
    override fun convert(holder: BaseViewHolder, documentItem: DocumentItem, adapter: BaseMultiItemAdapter<*>?) {
        super.convert(holder, documentItem, adapter)
        holder.setText(R.id.tv_file_create_time, formatFileCreateTime(documentItem.updatedAt))
        convertUpdateTag(holder, documentItem)
    }

    override fun refreshIcon(helper: BaseViewHolder, item: DocumentItem, imageView: ImageView?) {
        val thumbnail = item.fileObject.thumbnail
        // Returns early when no ImageView is supplied, so nothing is drawn for that cell.
        imageView ?: return
        val context = helper.itemView.context
        // The same type icon serves as both the no-thumbnail image and the Glide error image, so a
        // failed load looks like a cell without a thumbnail.
        val errorResId = item.fileObject.iconResId
        // TextUtils.isEmpty treats null and "" alike, and both skip the network request.
        if (TextUtils.isEmpty(thumbnail)) {
            helper.setImageResource(R.id.img, errorResId)
        } else {
            // If the request builder yields null, the safe-call chain stops and no image is
            // loaded.
            GlideExt.buildGlideRequest(helper)?.load(thumbnail)?.error(errorResId)?.transform(RoundedCorners(dp2px(context, 4f)))?.into(imageView)
        }
    }

    private fun convertUpdateTag(holder: BaseViewHolder, documentItem: DocumentItem) {
        val imageView = holder.getView<ImageView>(R.id.iv_update_tag)
        if (ShareReceiveDataCenter.isRecentUpdateSetContains(shareId, documentItem.fileId)) {
            imageView.visibility = View.VISIBLE
        } else {
            // Both branches run so a recycled cell never keeps the previous item's marker.
            imageView.visibility = View.GONE
        }
    }
}
