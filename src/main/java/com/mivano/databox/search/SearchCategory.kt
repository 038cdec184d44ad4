/*
 * Lists the fixed search filters, each pairing a label and icon resource with the search app it
 * belongs to and the value sent with a search request. targetAppId reuses the SearchConst ids, and
 * only the file, album and note apps have entries here.
 */
package com.mivano.databox.search

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * requestValue is passed on as written: the note values are upper case and all others are lower
 * case.
 */
enum class SearchCategory(@StringRes val textResId: Int, @DrawableRes val iconResId: Int, val targetAppId: Int, val requestValue: String) {
    FILE_IMAGE(R.string.search_type_file_image, R.drawable.ic_image, SearchConst.APP_FILE, "image"),
    FILE_VIDEO(R.string.search_type_file_video, R.drawable.ic_video, SearchConst.APP_FILE, "video"),
    FILE_DOCUMENT(R.string.search_type_file_document, R.drawable.ic_doc, SearchConst.APP_FILE, "doc"),
    FILE_AUDIO(R.string.search_type_file_audio, R.drawable.ic_audio, SearchConst.APP_FILE, "audio"),
    /**
     * This is the one entry whose value is sent as a type name rather than a type; see getType and
     * mapperTypeName.
     */
    FILE_FOLDER(R.string.search_type_file_folder, R.drawable.ic_folder, SearchConst.APP_FILE, "folder"),
    ALBUM_CATEGORY(R.string.search_type_album_category, R.drawable.ic_library, SearchConst.APP_ALBUM, "tag"),
    ALBUM_FACE(R.string.search_type_album_face, R.drawable.ic_smile, SearchConst.APP_ALBUM, "face"),
    ALBUM_ADDRESS(R.string.search_type_album_address, R.drawable.ic_location, SearchConst.APP_ALBUM, "address"),
    ALBUM_CARD(R.string.search_type_album_card, R.drawable.ic_idcard, SearchConst.APP_ALBUM, "card"),
    ALBUM_SCREENSHOT(R.string.search_type_album_screenshot, R.drawable.ic_screenshot, SearchConst.APP_ALBUM, "screenshot"),
    NOTE_TITLE(R.string.search_type_note_title, R.drawable.ic_heading, SearchConst.APP_NOTE, "TITLE"),
    NOTE_TEXT(R.string.search_type_note_block, R.drawable.ic_menu, SearchConst.APP_NOTE, "TEXT")
}
