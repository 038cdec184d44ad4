/*
 * Binds the album recycle bin grid. Every file type shares one layout, and each cell is filled by
 * one of three delegates chosen by its view type: image, video, or any other type. All three
 * delegates have detail display turned off. `onViewRecycled` makes the same choice, so a holder is
 * released by the same delegate that bound it.
 */
package com.mivano.databox.biz.recyclebin

import androidx.lifecycle.ViewModelStoreOwner
import com.mivano.databox.R
import com.mivano.databox.idl.`object`.file.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import unnamed.FileData
import unnamed.FileItemDelegate
import unnamed.ImageItemDelegate
import unnamed.VideoItemDelegate

class RecycleBinAlbumAdapter(viewModelStoreOwner: ViewModelStoreOwner) :
    RecycleBinAdapter(viewModelStoreOwner) {

    private val imageAdapter: ImageItemDelegate
    private val videoAdapter: VideoItemDelegate
    private val otherAdapter: FileItemDelegate

    init {
        // Registers every `FileTypeEnum` value as a view type with the same image layout.
        for (fte in FileTypeEnum.values()) {
            addItemType(fte.value, R.layout.item_document_recycle_bin_image)
        }
        imageAdapter = ImageItemDelegate().apply {
            setShowDetail(false)
        }
        videoAdapter = VideoItemDelegate().apply {
            setShowDetail(false)
        }
        otherAdapter = FileItemDelegate().apply {
            setShowDetail(false)
        }
        setLoadMoreView(SimpleLoadMoreView())
    }

    override fun convert(helper: BaseViewHolder, documentItem: FileData) {
        super.convert(helper, documentItem)
        // Reports taps on the select icon through the adapter's child-click mechanism.
        helper.addOnClickListener(R.id.icon_select_all)
        when (helper.itemViewType) {
            // The adapter's current `selectMode` is passed on every bind.
            FileTypeEnum.IMAGE.value -> imageAdapter.bind(helper, documentItem, selectMode)

            FileTypeEnum.VIDEO.value -> videoAdapter.bind(helper, documentItem, selectMode)

            else -> otherAdapter.bind(helper, documentItem, selectMode)
        }
    }

    override fun onViewRecycled(helper: BaseViewHolder) {
        when (helper.itemViewType) {
            FileTypeEnum.IMAGE.value -> imageAdapter.recycle(helper)

            FileTypeEnum.VIDEO.value -> videoAdapter.recycle(helper)

            else -> otherAdapter.recycle(helper)
        }
    }

}
