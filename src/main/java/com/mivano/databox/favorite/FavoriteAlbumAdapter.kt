/*
 * Renders favorite media as grid cells. Every file-type value is registered against the same grid
 * image layout, and each bound row goes to one of three per-type helpers, chosen by its view type.
 * The helpers are built once in the constructor with download-info refresh turned off. The helper
 * that binds a type's rows also receives the recycle call for that type.
 */
package com.mivano.databox.favorite

import androidx.lifecycle.ViewModelStoreOwner
import com.mivano.common.fileobject.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import com.mivano.databox.documentsupport.documentItem.DocumentItem

class FavoriteAlbumAdapter(viewModelStoreOwner: ViewModelStoreOwner) : FavoriteAdapter(viewModelStoreOwner) {

    val mImageViewHolder: FavoriteGridImageViewHolder
    val mVideoViewHolder: FavoriteGridVideoViewHolder
    val mUnknownViewHolder: FavoriteGridUnknownViewHolder

    init {
        // All types share one layout, so rows differ only in which helper binds them in convert.
        FileTypeEnum.values().forEach {
            addItemType(it.value, R.layout.item_document_grid_image)
        }
        mImageViewHolder = FavoriteGridImageViewHolder().apply {
            setRefreshDownloadInfo(false)
        }
        mVideoViewHolder = FavoriteGridVideoViewHolder().apply {
            setRefreshDownloadInfo(false)
        }
        mUnknownViewHolder = FavoriteGridUnknownViewHolder().apply {
            setRefreshDownloadInfo(false)
        }
        setLoadMoreView(SimpleLoadMoreView())
    }

    override fun convert(helper: BaseViewHolder, documentItem: DocumentItem) {
        super.convert(helper, documentItem)

        helper.addOnClickListener(R.id.icon_select_all)
        helper.addOnClickListener(R.id.dt_file_more)

        // Any view type other than image or video, including other file types, falls to the
        // unknown-file helper.
        when (helper.itemViewType) {
            FileTypeEnum.IMAGE.value -> mImageViewHolder.convert(helper, documentItem, this)
            FileTypeEnum.VIDEO.value -> mVideoViewHolder.convert(helper, documentItem, this)
            else -> mUnknownViewHolder.convert(helper, documentItem, this)
        }
    }

    /**
     * This dispatch must match the one in convert so each helper can release what it set up for
     * its own rows.
     */
    override fun onViewRecycled(helper: BaseViewHolder) {
        when (helper.itemViewType) {
            FileTypeEnum.IMAGE.value -> mImageViewHolder.onViewRecycled(helper)
            FileTypeEnum.VIDEO.value -> mVideoViewHolder.onViewRecycled(helper)
            else -> mUnknownViewHolder.onViewRecycled(helper)
        }
    }

}
