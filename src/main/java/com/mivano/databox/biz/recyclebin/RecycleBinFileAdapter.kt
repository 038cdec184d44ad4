/*
 * Builds the recycle bin list rows: each file type value is mapped to a row layout, and binding
 * and recycling are handed to one of three delegates chosen by the row's view type (folder, image,
 * or anything else). The delegates are created once in init with selection turned off. In convert,
 * the base binding runs first, then the row's select icon gets a click listener, then the chosen
 * delegate binds it. onViewRecycled uses the same dispatch, so the delegate that bound a row also
 * releases it.
 */
package com.mivano.databox.biz.recyclebin

import androidx.lifecycle.ViewModelStoreOwner

import com.mivano.databox.R
import com.mivano.databox.idl.`object`.file.FileTypeEnum
import com.mivano.common.recycleview.adapter.BaseViewHolder
import com.mivano.common.recycleview.adapter.loadmore.SimpleLoadMoreView

import unnamed.FileData
import unnamed.RecycleBinDocumentDelegate
import unnamed.RecycleBinFolderDelegate
import unnamed.RecycleBinImageDelegate

class RecycleBinFileAdapter(viewModelStoreOwner: ViewModelStoreOwner) :
    RecycleBinAdapter(viewModelStoreOwner){

    private val folderDelegate: RecycleBinFolderDelegate

    private val imageDelegate: RecycleBinImageDelegate

    private val documentDelegate: RecycleBinDocumentDelegate

    init{
        // The loop gives every type value the generic document layout; FOLDER and IMAGE are then
        // registered again by name just below.
        for (item in FileTypeEnum.values()) {
            addItemType(item.value, R.layout.layout_document_list_item)
        }
        addItemType(FileTypeEnum.FOLDER.value, R.layout.layout_document_list_folder_item)
        addItemType(FileTypeEnum.IMAGE.value, R.layout.layout_document_list_item)

        folderDelegate = RecycleBinFolderDelegate()
        folderDelegate.setSelectable(false)
        imageDelegate = RecycleBinImageDelegate()
        imageDelegate.setSelectable(false)
        documentDelegate = RecycleBinDocumentDelegate()
        documentDelegate.setSelectable(false)

        setLoadMoreView(SimpleLoadMoreView())
    }

    override fun convert(helper: BaseViewHolder, documentItem: FileData) {
        super.convert(helper, documentItem)
        helper.addOnClickListener(R.id.icon_select_all)
        // Example: a row whose view type equals FileTypeEnum.IMAGE.value goes to imageDelegate;
        // any other value, including types registered only by the loop, goes to documentDelegate.
        when(helper.itemViewType){
            FileTypeEnum.FOLDER.value -> {
                folderDelegate.bind(helper, documentItem, isSelectMode)
            }
            FileTypeEnum.IMAGE.value -> {
                imageDelegate.bind(helper, documentItem, isSelectMode)
            }
            else -> {
                documentDelegate.bind(helper, documentItem, isSelectMode)
            }
        }

        //回收站没有更多操作,隐藏  ̄□ ̄||
        helper.setGone(R.id.file_more, false)
    }

    /**
     * This must match the dispatch in convert, so each row is released by the same delegate that
     * bound it.
     */
    override fun onViewRecycled(helper: BaseViewHolder) {
        when(helper.itemViewType){
            FileTypeEnum.FOLDER.value -> {
                folderDelegate.recycle(helper)
            }
            FileTypeEnum.IMAGE.value -> {
                imageDelegate.recycle(helper)
            }
            else -> {
                documentDelegate.recycle(helper)
            }
        }
    }
}
