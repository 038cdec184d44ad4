/*
 * Binds a file-list share card. After the base binding, it passes all of the item's content files
 * to ShareFileCardHelper.bindFileList with the shared file handle. Taps on a file go to the
 * adapter callback together with the item. A "more" label below the list appears only when the
 * item holds more files than MORE_SIZE.
 */
package com.mivano.databox.community.subscription.adapter.holder

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.community.ShareFileCardHelper
import com.mivano.databox.community.share.ShareShowHelper
import com.mivano.databox.community.subscription.adapter.ShareSubscriptionMessageListAdapter
import com.mivano.databox.community.subscription.adapter.ShareSubscriptionMessageListAdapter.SubscriptionMessageAdapterCallback
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.receive.R
import com.mivano.databox.receive.subscription.ShareSubscriptionActivityItemObject

class ShareSubscriptionFileHolderHelper(callback: SubscriptionMessageAdapterCallback) : BaseShareNormalSubscriptionHolderHelper(callback) {


    override fun convert(helper: BaseViewHolder, item: ShareSubscriptionActivityItemObject, adapter: ShareSubscriptionMessageListAdapter) {
        super.convert(helper, item, adapter)
        val context = adapter.context

        val fileArrayObjects = item.contentFileObjects
        val fileCount = fileArrayObjects.size

        val container = helper.getView<ViewGroup>(R.id.layoutContent)
        ShareFileCardHelper.bindFileList(container, fileArrayObjects, ShareShowHelper.shareFileHandle,
            object : ShareFileCardHelper.ClickCallback {
                override fun onClickFile(fileObject: FileObject) {
                    // Both the tapped file and the item that owns it are passed on for preview.
                    callback.onSubscriptionSharePreview(item, fileObject)
                }
            })
        val more = helper.getView<TextView>(R.id.tvMore)
        // With MORE_SIZE = 3, four or more files show the label and three or fewer hide it; the
        // label text is a fixed string that does not include the count.
        if (fileCount <= MORE_SIZE) {
            more.isVisible = false
        } else {
            more.isVisible = true
            more.text =  context.getString(R.string.share_subscription_size_more)
        }
    }

    companion object {
        const val MORE_SIZE = 3
    }
}
