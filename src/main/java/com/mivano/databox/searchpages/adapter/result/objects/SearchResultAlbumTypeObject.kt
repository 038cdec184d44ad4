/*
 * Image-and-text result that also keeps the SearchAlbumAIItemResponse it was built from. Its
 * position, image, title and subtitle configs pass straight to the shared base class. getItemType
 * reports 300, which is distinct from the album group-image code 301.
 */
package com.mivano.databox.searchpages.adapter.result.objects

import com.mivano.databox.search.service.idl.model.SearchAlbumAIItemResponse

class SearchResultAlbumTypeObject(
    position: Position,
    imageConfig: ImageConfig,
    titleConfig: TextConfig,
    subtitleConfig: TextConfig,
    val albumItemResponse: SearchAlbumAIItemResponse
) : SearchResultBaseImageTextObject(position, imageConfig, titleConfig, subtitleConfig) {
    override fun getItemType(): Int {
        return TYPE_SECTION_ALBUM_TEXT_ITEM
    }
}
