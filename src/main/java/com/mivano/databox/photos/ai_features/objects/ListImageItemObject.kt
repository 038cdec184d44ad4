/*
 * List row for one image file, which can also reference a title row.
 */
package com.mivano.databox.photos.ai_features.objects

import com.mivano.databox.filecore.idl.`object`.file.FileObject

class ListImageItemObject(val data: FileObject, val titleObject: ListTitleItemObject? = null) : AbstractListItemObject() {
    override fun getItemType(): Int {
        return TYPE_IMAGE
    }
}
