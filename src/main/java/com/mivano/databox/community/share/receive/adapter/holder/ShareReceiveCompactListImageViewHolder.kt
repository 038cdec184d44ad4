/*
 * Binds an image row in the compact list of received share content. After the inherited binding,
 * convert writes the formatted updatedAt into the time text and toggles the update marker from
 * ShareReceiveDataCenter's recent-update set for this shareId. refreshIcon replaces the base icon
 * loading: an empty thumbnail shows the file type icon, otherwise Glide loads the thumbnail with 4
 * dp rounded corners and falls back to that icon on error.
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
import com.mivano.databox.filepages.document.adapter.holder.ListImageViewHolder
import com.mivano.databox.library.util.dp2px
import com.mivano.databox.receive.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ShareReceiveCompactListImageViewHolder(val shareId: String?) : ListImageViewHolder() {
    override fun convert(holder: BaseViewHolder, documentItem: DocumentItem, adapter: BaseMultiItemAdapter<*>?) {
        super.convert(holder, documentItem, adapter)
        // The time shown is the item's updatedAt, passed through the inherited
        // formatFileCreateTime.
        holder.setText(R.id.tv_file_create_time, formatFileCreateTime(documentItem.updatedAt))
        // 刷新更新小点
        convertUpdateTag(holder, documentItem)
    }

    override fun refreshIcon(helper: BaseViewHolder, item: DocumentItem, imageView: ImageView?) {
        val thumbnail = item.fileObject.thumbnail
        // Without an ImageView nothing is drawn, so the method returns before touching resources
        // or Glide.
        imageView ?: return
        val context = helper.itemView.context
        val errorResId = item.fileObject.iconResId
        // TextUtils.isEmpty is true for both null and "", so either case uses the static icon
        // instead of a network load.
        if (TextUtils.isEmpty(thumbnail)) {
            helper.setImageResource(R.id.img, item.fileObject.iconResId)
        } else {
            // Each safe call ends the chain if the previous step yields null, in which case no
            // image is loaded. The corner radius is 4 dp converted to pixels for this device's
            // density.
            GlideExt.buildGlideRequest(helper)?.load(thumbnail)?.error(errorResId)?.transform(RoundedCorners(
                    dp2px(context, 4f)))?.into(imageView)
        }
    }

    private fun convertUpdateTag(holder: BaseViewHolder, documentItem: DocumentItem) {
        val imageView = holder.getView<ImageView>(R.id.iv_update_tag)
        if (ShareReceiveDataCenter.isRecentUpdateSetContains(shareId, documentItem.fileId)) {
            imageView.visibility = View.VISIBLE
        } else {
            // Both branches are set because recycled rows keep the last item's visibility.
            imageView.visibility = View.GONE
        }
    }
}
