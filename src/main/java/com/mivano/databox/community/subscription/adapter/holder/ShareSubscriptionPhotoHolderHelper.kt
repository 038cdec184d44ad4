/*
 * Binds a subscription message whose content is a photo list. The base class's convert runs first.
 * Then every content file goes to ShareFileCardHelper.bindPhotoList inside layoutContent, and
 * tvMore is shown only when the item holds more files than MORE_SIZE. A tap on any photo is
 * forwarded, together with the item, to the inherited callback's onSubscriptionSharePreview.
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

class ShareSubscriptionPhotoHolderHelper(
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
        ShareFileCardHelper.bindPhotoList(
            helper.getView<ViewGroup>(R.id.layoutContent),
            contentFileObjects,
            ShareShowHelper.shareFileHandle,
            object : ShareFileCardHelper.ClickCallback {
                override fun onClickFile(fileObject: FileObject) {
                    // This callback is the inherited member, because the constructor parameter is
                    // only passed on to the base class and is not visible inside member functions.
                    callback.onSubscriptionSharePreview(item, fileObject)
                }
            },
        )
        val tvMore = helper.getView<TextView>(R.id.tvMore)
        // With MORE_SIZE at 3, three photos hide tvMore and four photos show it. The text is a
        // fixed string that carries no count.
        if (size <= MORE_SIZE) {
            tvMore.visibility = View.GONE
        } else {
            tvMore.visibility = View.VISIBLE
            tvMore.text = context.getString(R.string.share_subscription_size_more)
        }
    }

    companion object {
        const val MORE_SIZE = 3
    }
}
