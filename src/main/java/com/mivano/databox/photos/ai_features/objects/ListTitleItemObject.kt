/*
 * Title row with a label and its files; isAllSelected compares numOfSelected, which callers set,
 * with the file count.
 */
package com.mivano.databox.photos.ai_features.objects

import com.mivano.databox.filecore.idl.`object`.file.FileObject

class ListTitleItemObject(val data: String, val items: List<FileObject>) : AbstractListItemObject() {
    override fun getItemType(): Int {
        return TYPE_TITLE
    }

    var numOfSelected: Int = 0

    fun isAllSelected(): Boolean {
        return numOfSelected == items.size
    }
}
