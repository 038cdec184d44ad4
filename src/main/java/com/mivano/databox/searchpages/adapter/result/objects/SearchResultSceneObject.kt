/*
 * Pairs a SearchAppSceneModel with the position, image and text configs that the image-text base
 * class receives.
 */
package com.mivano.databox.searchpages.adapter.result.objects

import com.mivano.databox.search.service.idl.model.SearchAppSceneModel

class SearchResultSceneObject(
    position: Position,
    imageConfig: ImageConfig,
    titleConfig: TextConfig,
    subtitleConfig: TextConfig,
    val appSceneModel: SearchAppSceneModel
) : SearchResultBaseImageTextObject(
    position, imageConfig, titleConfig, subtitleConfig
) {
    /**
     * Type code 100 keeps scene rows apart from the other result types.
     */
    override fun getItemType(): Int = 100
}
