/*
 * Header row, item type 4, that opens a folder's listing with its file rows as children and an
 * optional footer link fixed at construction, so a linked footer must be created first.
 */
package com.mivano.databox.photos.fileimages.objects

import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.widgets.multiselection.objects.MultiSelectItemObject
import com.mivano.databox.photos.widgets.multiselection.objects.MultiSelectTitleObject

/**
 * 目录Header。
 */
class ListFolderHeaderItemObject(
    folderTitle: String,
    val folderDescription: String,
    val folderFileId: String,
    items: List<MultiSelectItemObject<FileObject>>,
    /**
     * 指向子结点 Footer。
     */
    val footerObject: ListFolderFooterItemObject? = null,
) : MultiSelectTitleObject<FileObject>(folderTitle, items) {

    override fun getItemType(): Int {
        return 4
    }

    val fileObjItems: List<FileObject>?
        get() {
            // Unwraps each child row to its FileObject, keeping the rows' order.
            return this.items?.map { it.data }
        }
}
