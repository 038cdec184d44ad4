/*
 * Image row wrapping one file, with an optional link back to its section's title row.
 */
package com.mivano.databox.photos.clutter.objects

import com.mivano.databox.filecore.idl.`object`.file.FileObject

class ListImageItemObject(
    val data: FileObject,
    val titleObject: ListTitleItemObject? = null
) : AbstractListItemObject() {
    override fun getItemType(): Int = TYPE_IMAGE
}
