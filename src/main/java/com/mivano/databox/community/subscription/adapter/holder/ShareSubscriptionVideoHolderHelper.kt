/*
 * Binds a subscription message whose content is a video. After the base class's convert, only the
 * first content file is passed to ShareFileCardHelper.bindVideo in layoutContent, and taps are
 * forwarded with the item to the inherited callback's onSubscriptionSharePreview. tvMore appears
 * only when the item holds more than MORE_SIZE files, which signals that the other files are not
 * shown.
 */
package com.mivano.databox.community.subscription.adapter.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.community.ShareFileCardHelper
import com.mivano.databox.community.share.ShareShowHelper
import com.mivano.databox.community.subscription.adapter.ShareSubscriptionMessageListAdapter
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.receive.R
import com.mivano.databox.receive.subscription.ShareSubscriptionActivityItemObject

class ShareSubscriptionVideoHolderHelper(
    callback: ShareSubscriptionMessageListAdapter.SubscriptionMessageAdapterCallback,
) : BaseShareNormalSubscriptionHolderHelper(callback) {

    override fun convert(
        helper: BaseViewHolder,
        item: ShareSubscriptionActivityItemObject,
        adapter: ShareSubscriptionMessageListAdapter,
    ) {
        super.convert(helper, item, adapter)
        val context = adapter.context
        val contentFileObjects = item.contentFileObjects
        val size = contentFileObjects.size
        // With no content files, the video is not touched on this bind and tvMore is hidden.
        if (contentFileObjects.isNotEmpty()) {
            // Later files are never bound here, so a list of three files shows only the first
            // video.
            val contentFile = contentFileObjects[0]

            ShareFileCardHelper.bindVideo(
                helper.getView<ViewGroup>(R.id.layoutContent),
                contentFile,
                ShareShowHelper.shareFileHandle,
                object : ShareFileCardHelper.ClickCallback {
                    override fun onClickFile(fileObject: FileObject) {
                        callback.onSubscriptionSharePreview(item, fileObject)
                    }
                },
            )

            val tvMore = helper.getView<TextView>(R.id.tvMore)
            // With MORE_SIZE at 1, a single file hides tvMore, while two files show it with the
            // fixed more text.
            if (size <= MORE_SIZE) {
                tvMore.visibility = View.GONE
            } else {
                tvMore.visibility = View.VISIBLE
                tvMore.text = context.getString(R.string.share_subscription_size_more)
            }
        } else {
            // Visibility is set on every path, so a GONE or VISIBLE state left by an earlier bind
            // of this view never carries over.
            helper.getView<TextView>(R.id.tvMore).visibility = View.GONE
        }
    }

    companion object {
        const val MORE_SIZE = 1
    }
}
