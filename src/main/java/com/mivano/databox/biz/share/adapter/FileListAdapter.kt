/*
 * Binds a mixed list of folder, image, video, file and header rows for a recycler view, choosing a
 * layout per view-type integer and handing each row to a per-kind view helper. The init block
 * registers every FileTypeEnum value against a layout, and header rows use their layout resource
 * id as the view type. convert routes FileNodeItem rows by view type and HeaderItem rows to the
 * header helper, while onViewRecycled releases rows through the matching helper. Headers receive
 * whatever sort listener is set when they are bound.
 */
package com.mivano.databox.biz.share.adapter

import com.mivano.databox.R
import com.mivano.databox.biz.document.DocumentSortType
import com.mivano.databox.idl.`object`.file.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseMultiItemQuickAdapter
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView
import unnamed.FileNodeItem
import unnamed.FileViewHelper
import unnamed.FolderViewHelper
import unnamed.HeaderItem
import unnamed.HeaderViewHelper
import unnamed.ImageViewHelper
import unnamed.MultiItem

class FileListAdapter : BaseMultiItemQuickAdapter<MultiItem, BaseViewHolder>(emptyList()) {

    /**
     * Fixed at true, so every file and folder row is bound with its selection control shown.
     */
    private val showSelect = true

    private val headerHelper = HeaderViewHelper()
    private val folderHelper = FolderViewHelper()
    private val imageHelper = ImageViewHelper()
    private val fileHelper = FileViewHelper()

    init {
        FileTypeEnum.values().forEach {
            addItemType(it.value, R.layout.layout_document_list_item)
        }
        // Registered after the loop so these two types are listed again on top of the generic
        // layout.
        addItemType(FileTypeEnum.FOLDER.value, R.layout.layout_document_list_folder_item)
        addItemType(FileTypeEnum.IMAGE.value, R.layout.layout_document_list_item)
        addItemType(R.layout.item_share_receive_head, R.layout.item_share_receive_head)
        setLoadMoreView(SimpleLoadMoreView())
    }

    override fun convert(helper: BaseViewHolder, item: MultiItem?) {
        // Registered on every row, headers included, before the item kind is checked.
        helper.addOnClickListener(R.id.icon_select_all)
        if (item is FileNodeItem) {
            val fileInfo = item.fileInfo
            when (helper.itemViewType) {
                FileTypeEnum.FOLDER.value -> {
                    folderHelper.bind(helper, fileInfo, showSelect)
                }
                FileTypeEnum.IMAGE.value,
                FileTypeEnum.VIDEO.value -> {
                    imageHelper.bind(helper, fileInfo, showSelect)
                }
                else -> {
                    fileHelper.bind(helper, fileInfo, showSelect)
                }
            }
        } else if (item is HeaderItem) {
            // The current listener is passed at bind time, so headers bound before setSortListener
            // get null.
            headerHelper.bind(helper, sortListener, item.title, item.checked)
        }
    }


    override fun onViewRecycled(helper: BaseViewHolder) {
        when (helper.itemViewType) {
            FileTypeEnum.FOLDER.value -> {
                folderHelper.recycle(helper)
            }
            FileTypeEnum.IMAGE.value -> {
                imageHelper.recycle(helper)
            }
            else -> {
                // Any remaining type that matches a FileTypeEnum value, video included, goes to
                // fileHelper, while header and unknown types are not recycled.
                FileTypeEnum.values().firstOrNull { it.value == helper.itemViewType }?.let {
                    fileHelper.recycle(helper)
                }
            }
        }
    }

    private var sortListener: SortTypeListener? = null
    fun setSortListener(listener: SortTypeListener) {
        sortListener = listener
    }


    interface SortTypeListener {
        fun onSortTypeChanged(sortType: DocumentSortType)
    }
}
