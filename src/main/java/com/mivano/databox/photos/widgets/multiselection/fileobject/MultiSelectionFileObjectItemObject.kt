/*
 * Selectable list item wrapping a FileObject and its optional section title, identified by the
 * file's id.
 */
package com.mivano.databox.photos.widgets.multiselection.fileobject

import com.mivano.databox.filecore.idl.`object`.file.FileObject
import com.mivano.databox.photos.widgets.multiselection.objects.MultiSelectItemObject
import com.mivano.databox.photos.widgets.multiselection.objects.MultiSelectTitleObject

class MultiSelectionFileObjectItemObject(
    data: FileObject,
    titleObj: MultiSelectTitleObject<FileObject>?
) : MultiSelectItemObject<FileObject>(data, titleObj) {
    /**
     * Same key as the view model's genItemKey, so entries for one fileId are treated as the same
     * item.
     */
    override val itemKey: String
        get() = data.fileId
}
