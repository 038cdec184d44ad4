/*
 * Binds a share card that shows the item's photos. After the base binding, all content files go to
 * ShareFileCardHelper.bindPhotoList, and a tap on a photo is forwarded to the adapter callback's
 * preview handler with the item and the tapped file.
 */
package com.mivano.databox.community.subscription.adapter.holder

import android.view.ViewGroup
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.databox.community.ShareFileCardHelper
import com.mivano.databox.community.share.ShareShowHelper
import com.mivano.databox.community.subscription.adapter.ShareSubscriptionMessageListAdapter
import com.mivano.databox.community.subscription.adapter.ShareSubscriptionMessageListAdapter.SubscriptionMessageAdapterCallback
import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.receive.R
import com.mivano.databox.receive.subscription.ShareSubscriptionActivityItemObject

class ShareSubscriptionImageDoubleHolderHelper (callback: SubscriptionMessageAdapterCallback) : BaseShareNormalSubscriptionHolderHelper(callback) {

    override fun convert(helper: BaseViewHolder, item: ShareSubscriptionActivityItemObject, adapter: ShareSubscriptionMessageListAdapter) {
        super.convert(helper, item, adapter)

        val fileArrayObjects = item.contentFileObjects

        val container = helper.getView<ViewGroup>(R.id.layoutContent)
        // The whole list is passed without a size check here, so an empty list still reaches
        // bindPhotoList.
        ShareFileCardHelper.bindPhotoList(container, fileArrayObjects, ShareShowHelper.shareFileHandle,
            object : ShareFileCardHelper.ClickCallback {
                override fun onClickFile(fileObject: FileObject) {
                    // A new click callback object is created on each bind, so it refers to the
                    // item shown at that moment.
                    callback.onSubscriptionSharePreview(item, fileObject)
                }
            })
    }
}
