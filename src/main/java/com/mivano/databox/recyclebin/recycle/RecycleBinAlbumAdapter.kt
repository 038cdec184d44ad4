/*
 * Binds recycle bin entries as grid cells. Every file type shares one grid layout, and each bound
 * row goes to one of three helper holders chosen by its view type: image, video, or anything else.
 * The helpers are built once in the constructor with download-info refreshing turned off, then
 * reused for every row, so any state they keep is shared across rows. Recycling uses the same
 * dispatch, so each row is released by the helper that bound it.
 */
package com.mivano.databox.recyclebin.recycle

import androidx.lifecycle.ViewModelStoreOwner

import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import com.mivano.databox.documentsupport.documentItem.DocumentItem
import com.mivano.databox.recyclebin.R

class RecycleBinAlbumAdapter(viewModelStoreOwner: ViewModelStoreOwner) : RecycleBinAdapter(viewModelStoreOwner) {

    @JvmField
    val mImageViewHolder: RecycleGridImageViewHolder
    @JvmField
    val mVideoViewHolder: RecycleGridVideoViewHolder
    @JvmField
    val mUnknownViewHolder: RecycleGridUnknownViewHolder

    init {
        val values = FileTypeEnum.values()
        for (value in values) {
            // Every FileTypeEnum value maps to the same grid layout, so image and video rows
            // differ only in which helper binds them in convert.
            addItemType(value.value, R.layout.item_document_grid_image)
        }
        mImageViewHolder = RecycleGridImageViewHolder().apply {
            isRefreshDownloadInfo = false
        }
        mVideoViewHolder = RecycleGridVideoViewHolder().apply {
            isRefreshDownloadInfo = false
        }
        mUnknownViewHolder = RecycleGridUnknownViewHolder().apply {
            isRefreshDownloadInfo = false
        }
        setLoadMoreView(SimpleLoadMoreView())
    }

    override fun convert(helper: BaseViewHolder, documentItem: DocumentItem) {
        super.convert(helper, documentItem)
        // Registers the select icon for child-click callbacks, so a tap on it can be told apart
        // from a tap on the row.
        helper.addOnClickListener(R.id.icon_select_all)
        when (helper.itemViewType) {
            FileTypeEnum.IMAGE.value -> {
                mImageViewHolder.convert(helper, documentItem, this)
            }
            FileTypeEnum.VIDEO.value -> {
                mVideoViewHolder.convert(helper, documentItem, this)
            }
            else -> {
                // Any view type other than IMAGE or VIDEO lands here.
                mUnknownViewHolder.convert(helper, documentItem, this)
            }
        }
    }

    override fun onViewRecycled(helper: BaseViewHolder) {
        when (helper.itemViewType) {
            FileTypeEnum.IMAGE.value -> {
                mImageViewHolder.onViewRecycled(helper)
            }
            FileTypeEnum.VIDEO.value -> {
                mVideoViewHolder.onViewRecycled(helper)
            }
            else -> {
                mUnknownViewHolder.onViewRecycled(helper)
            }
        }

    }

}
