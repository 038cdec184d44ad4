/*
 * Header row for a folder's content, reported to the adapter as item type 6; it starts with no
 * items, so fileObjItems stays null until items is set.
 */
package com.mivano.databox.photos.fileimages.objects

import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.widgets.multiselection.objects.MultiSelectTitleObject

/**
 * 目录Header。
 */
class ListFolderContentHeaderItemObject(
    folderTitle: String,
    val folderDescription: String,
) : MultiSelectTitleObject<FileObject>(folderTitle, null) {

    override fun getItemType(): Int {
        return 6
    }

    val fileObjItems: List<FileObject>?
        get() {
            return this.items?.map { it.data }
        }
}
