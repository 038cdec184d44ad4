/*
 * Groups a list of FileObject items under one Position and reports item type 301 through
 * getItemType, kept apart from the album text row's 300.
 */
package com.mivano.databox.searchpages.adapter.result.objects

import com.mivano.databox.filecore.idl.`object`.file.FileObject

class SearchResultAlbumImageGroupObject(
    val position: Position,
    val albumFileObject: List<FileObject>
) : SearchResultBaseObject() {
    override fun getItemType(): Int {
        return TYPE_SECTION_ALBUM_GROUP_IMAGE
    }
}
