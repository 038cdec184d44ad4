/*
 * Base for the share-receive adapters: each instance starts with mIsSelectState set and a
 * SimpleLoadMoreView, and its convert binds nothing, so subclasses must do all row binding.
 */
package com.mivano.databox.community.share.receive.adapter

import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import com.mivano.databox.community.share.receive.adapter.objects.ShareReceiveItemObject
import com.mivano.databox.filepages.document.adapter.holder.BaseMultiItemAdapter

open class ShareFileAdapter : BaseMultiItemAdapter<ShareReceiveItemObject>() {
    override fun convert(helper: BaseViewHolder, item: ShareReceiveItemObject?) {

    }

    init {
        mIsSelectState = true
        setLoadMoreView(SimpleLoadMoreView())
    }
}
