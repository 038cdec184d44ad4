/*
 * Wraps a NoteObject as a search result, handing position, image and both text configs to the
 * image-text base.
 */
package com.mivano.databox.searchpages.adapter.result.objects

import com.mivano.databox.filecore.idl.`object`.NoteObject

class SearchResultNoteObject(
    position: Position,
    imageConfig: ImageConfig,
    titleConfig: TextConfig,
    subtitleConfig: TextConfig,
    val noteObject: NoteObject
) : SearchResultBaseImageTextObject(
    position, imageConfig, titleConfig, subtitleConfig
) {
    /**
     * Type code 400 differs from every other result object shown here.
     */
    override fun getItemType(): Int = 400
}
