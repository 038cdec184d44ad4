/*
 * Lists the result groups a search can show, each with a title string resource and, except for
 * album photos, the SearchCategory it maps to.
 */
package com.mivano.databox.searchpages

import com.mivano.databox.search.SearchCategory

/**
 * searchCategory defaults to null, so ALBUM_PHOTO has no matching SearchCategory value.
 */
enum class ResultSection(
    val nameResId: Int,
    val searchCategory: SearchCategory? = null
) {
    /**
     * 相册照片
     */
    ALBUM_PHOTO(R.string.search_app_album_image_title),

    /**
     * 相册分类
     */
    ALBUM_TAG(R.string.search_app_album_tag_title, SearchCategory.ALBUM_CATEGORY),

    /**
     * 相册人脸
     */
    ALBUM_FACE(R.string.search_app_album_face_title, SearchCategory.ALBUM_FACE),

    /**
     * 相册地址
     */
    ALBUM_ADDRESS(R.string.search_app_album_address_title, SearchCategory.ALBUM_ADDRESS),

    /**
     * 笔记标题
     */
    NOTE_TITLE(R.string.search_app_note_title_title, SearchCategory.NOTE_TITLE),

    /**
     * 笔记文字
     */
    NOTE_TEXT(R.string.search_app_note_text_title, SearchCategory.NOTE_TEXT)
}
