/*
 * Shared base for image-text rows. Of its four fields, only position is a var, so it can be
 * reassigned after construction.
 */
package com.mivano.databox.searchpages.adapter.result.objects

abstract class SearchResultBaseImageTextObject(
    var position: Position,
    val imageConfig: ImageConfig,
    val titleConfig: TextConfig,
    val subtitleConfig: TextConfig
) : SearchResultBaseObject()
