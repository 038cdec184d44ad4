/*
 * Lists share preview items with one layout for all three registered item types and picks the
 * renderer by view type. Type 0 goes to the plain renderer, 1 to the folder renderer, and any
 * other type, including 2, to the link renderer.
 */
package com.mivano.databox.biz.share.adapter

import com.mivano.databox.R
import com.mivano.databox.biz.share.adapter.holder.BaseViewHolder
import com.mivano.common.recycleview.adapter.BaseMultiItemQuickAdapter

import unnamed.FolderPreviewRenderer
import unnamed.LinkPreviewRenderer
import unnamed.PlainPreviewRenderer
import unnamed.PreviewItem

/**
 * 分享预览列表适配器类
 */
class SharePreviewAdapter(data: List<PreviewItem>) :
    BaseMultiItemQuickAdapter<PreviewItem, BaseViewHolder>(data) {

    private val plainRenderer = PlainPreviewRenderer()
    private val linkRenderer = LinkPreviewRenderer()
    private val folderRenderer = FolderPreviewRenderer()

    init {
        //添加多种布局
        addItemType(0, R.layout.layout_share_item)
        addItemType(2, R.layout.layout_share_item)
        addItemType(1, R.layout.layout_share_item)
    }

    override fun convert(holder: BaseViewHolder, item: PreviewItem?) {
        // Null items are skipped, and the holder's views keep whatever the last bind set.
        if (item == null) {
            return
        }

        when (holder.itemViewType) {
            0 -> {
                plainRenderer.bind(holder, item)
            }
            1 -> {
                folderRenderer.bind(holder, item)
            }
            else -> {
                linkRenderer.bind(holder, item)
            }
        }
    }
}
