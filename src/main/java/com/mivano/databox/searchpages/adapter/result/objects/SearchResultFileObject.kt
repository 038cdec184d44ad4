/*
 * File result built on the image-text base. It adds date-time and file-location text configs plus
 * the FileObject itself, and reports item type 200.
 */
package com.mivano.databox.searchpages.adapter.result.objects

import com.mivano.databox.filecore.idl.`object`.file.FileObject

class SearchResultFileObject(
    position: Position,
    imageConfig: ImageConfig,
    titleConfig: TextConfig,
    subtitleConfig: TextConfig,
    val dateTimeConfig: TextConfig,
    val fileLocationConfig: TextConfig,
    val fileObject: FileObject
) : SearchResultBaseImageTextObject(position, imageConfig, titleConfig, subtitleConfig) {
    override fun getItemType(): Int {
        return TYPE_SECTION_FILE_IMAGE_TEXT_ITEM
    }
}
