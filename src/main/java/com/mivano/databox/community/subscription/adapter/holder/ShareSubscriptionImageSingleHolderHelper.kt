/*
 * Binds a share card with a single image. After the base binding, the first content file is handed
 * to ShareFileCardHelper.bindImageSingle inside the constraint layout. A tap on it opens a preview
 * through the adapter callback with the item and that file.
 */
package com.mivano.databox.community.subscription.adapter.holder

import androidx.constraintlayout.widget.ConstraintLayout
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.community.ShareFileCardHelper
import com.mivano.databox.community.share.ShareShowHelper
import com.mivano.databox.community.subscription.adapter.ShareSubscriptionMessageListAdapter
import com.mivano.databox.community.subscription.adapter.ShareSubscriptionMessageListAdapter.SubscriptionMessageAdapterCallback
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.receive.R
import com.mivano.databox.receive.subscription.ShareSubscriptionActivityItemObject

class ShareSubscriptionImageSingleHolderHelper(callback: SubscriptionMessageAdapterCallback)
    : BaseShareNormalSubscriptionHolderHelper(callback) {

    override fun convert(helper: BaseViewHolder, item: ShareSubscriptionActivityItemObject, adapter: ShareSubscriptionMessageListAdapter) {
        super.convert(helper, item, adapter)

        val fileArrayObjects = item.contentFileObjects
        // With no content files, nothing is bound to the container in this call.
        if (fileArrayObjects.isNotEmpty()) {
            // Only the first file is shown; for a list of three files, this helper ignores the
            // other two.
            val addedPhoto = fileArrayObjects[0]
            val container = helper.getView<ConstraintLayout>(R.id.layoutContent)
            ShareFileCardHelper.bindImageSingle(container, addedPhoto, ShareShowHelper.shareFileHandle,
                object : ShareFileCardHelper.ClickCallback {
                    override fun onClickFile(fileObject: FileObject) {
                        callback.onSubscriptionSharePreview(item, fileObject)
                    }
                })
        }
    }

}
