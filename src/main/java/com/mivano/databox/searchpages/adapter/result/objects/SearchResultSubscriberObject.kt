/*
 * Pairs a ShareCreatorResponse with the position, image and two text configs passed to the
 * image-text base.
 */
package com.mivano.databox.searchpages.adapter.result.objects

import com.mivano.databox.filecore.idl.model.share.ShareCreatorResponse

class SearchResultSubscriberObject(
    position: Position,
    imageConfig: ImageConfig,
    titleConfig: TextConfig,
    subtitleConfig: TextConfig,
    val subscriber: ShareCreatorResponse
) : SearchResultBaseImageTextObject(
    position, imageConfig, titleConfig, subtitleConfig
) {
    /**
     * Type code 500 marks subscriber rows apart from the other result types.
     */
    override fun getItemType(): Int = 500
}
