/*
 * Footer row, item type 5, closing a folder's listing; it holds the drive and folder ids, a count
 * still to load, and a header link that can be set after the list is built.
 */
package com.mivano.databox.photos.fileimages.objects

import com.mivano.databox.photos.widgets.multiselection.objects.AbstractMultiSelectionItemObject

/**
 * 目录Footer。
 */
class ListFolderFooterItemObject(
    val driveId: String,
    val folderFileId: String,
    /**
     * 表示当前目录下还有多少文件项需要滚动加载。若没有，则传0。
     */
    val numOfLeftItemsToLoad: Int,
    /**
     * 指向父结点 Header。可在构造完整 List 后再进行设置。
     */
    var headerObject: ListFolderHeaderItemObject? = null,
) : AbstractMultiSelectionItemObject() {

    override fun getItemType(): Int {
        return 5
    }
}
