/*
 * Base for the share file adapters: it sets a load-more view, always reports rows as selectable,
 * and leaves binding to subclasses through a convert that does nothing.
 */
package com.mivano.databox.biz.share.adapter

import com.mivano.common.recycleview.adapter.BaseMultiItemQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView

import unnamed.ListItem2

open class ShareFileAdapter : BaseMultiItemQuickAdapter<ListItem2, BaseViewHolder>(emptyList()) {
    private val selectable = true

    init {
        setLoadMoreView(SimpleLoadMoreView())
    }

    fun isSelectable(): Boolean {
        return selectable
    }

    override fun convert(helper: BaseViewHolder, item: ListItem2?) {

    }
}
