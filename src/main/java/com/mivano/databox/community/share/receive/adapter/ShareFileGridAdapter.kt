/*
 * Shows shared-received files as a grid whose view types are FileTypeEnum values. Init registers
 * one generic grid layout for all types and a separate folder layout. Convert and onViewRecycled
 * route each row to one of three holder helpers owned by the adapter, chosen by type.
 */
package com.mivano.databox.community.share.receive.adapter

import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import com.mivano.databox.community.share.receive.adapter.holder.ShareReceiveGridFolderViewHolder
import com.mivano.databox.community.share.receive.adapter.holder.ShareReceiveGridImageViewHolder
import com.mivano.databox.community.share.receive.adapter.holder.ShareReceiveGridUnknownViewHolder
import com.mivano.databox.community.share.receive.adapter.objects.ShareReceiveItemDocumentObject
import com.mivano.databox.community.share.receive.adapter.objects.ShareReceiveItemObject
import com.mivano.databox.receive.R

class ShareFileGridAdapter(val shareId: String?) : ShareFileAdapter() {

    /**
     * Each helper is built once with shareId and shared by every row of its kind.
     */
    private val mFolderViewHolder = ShareReceiveGridFolderViewHolder(shareId)
    private val mImageViewHolder = ShareReceiveGridImageViewHolder(shareId)
    private val mUnknownViewHolder = ShareReceiveGridUnknownViewHolder(shareId)

    init {
        for (fte in FileTypeEnum.values()) {
            addItemType(fte.value, R.layout.layout_document_share_receive_grid_item)
        }
        // Registered after the loop, which had already given FOLDER the generic grid layout.
        addItemType(FileTypeEnum.FOLDER.value, R.layout.layout_document_share_receive_grid_folder_item)
        setLoadMoreView(SimpleLoadMoreView())

    }

    override fun convert(helper: BaseViewHolder, item: ShareReceiveItemObject?) {
        // click:
        helper.addOnClickListener(R.id.root, R.id.icon_select_all)


        // Listeners go on every item, but only document items are bound to a holder.
        if (item is ShareReceiveItemDocumentObject) {
            val fileItem = item.documentItem
            // IMAGE and VIDEO both use the image holder; everything else, even unknown view types,
            // uses the unknown holder.
            when (helper.itemViewType) {
                FileTypeEnum.FOLDER.value -> {
                    mFolderViewHolder.convert(helper, fileItem, this)
                }
                FileTypeEnum.IMAGE.value -> {
                    mImageViewHolder.convert(helper, fileItem, this)
                }
                FileTypeEnum.VIDEO.value -> {
                    mImageViewHolder.convert(helper, fileItem, this)
                }
                else -> {
                    mUnknownViewHolder.convert(helper, fileItem, this)
                }
            }
        }
    }

    override fun onViewRecycled(helper: BaseViewHolder) {
        when (helper.itemViewType) {
            FileTypeEnum.FOLDER.value -> {
                mFolderViewHolder.onViewRecycled(helper)
            }
            FileTypeEnum.IMAGE.value -> {
                mImageViewHolder.onViewRecycled(helper)
            }
            else -> {
                // Types outside FileTypeEnum skip recycling; the remaining enum types go to the
                // unknown holder.
                if (FileTypeEnum.values().find { it.value == helper.itemViewType } != null) {
                    mUnknownViewHolder.onViewRecycled(helper)
                }
            }
        }
    }
}
