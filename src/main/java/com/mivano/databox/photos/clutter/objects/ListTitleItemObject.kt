/*
 * Section header row holding a label and its files.
 */
package com.mivano.databox.photos.clutter.objects

import com.mivano.databox.filecore.idl.`object`.file.FileObject

class ListTitleItemObject(
    val data: String,
    val items: List<FileObject>
) : AbstractListItemObject() {

    var numOfSelected: Int = 0

    /**
     * True only when numOfSelected equals items.size, so an empty section with zero selected
     * counts as all selected.
     */
    val isAllSelected get() = numOfSelected == items.size

    override fun getItemType(): Int = TYPE_TITLE
}
