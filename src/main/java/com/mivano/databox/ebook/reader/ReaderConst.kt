/*
 * Names the keys for parameters passed to the reader activity: book, chapter, file and playback
 * values.
 */
package com.mivano.databox.ebook.reader

/**
 * 阅读器Activity参数常量
 */
object ReaderConst {
    const val KEY_BOOK_URL = "key_book_url"
    const val KEY_CHAPTER_INDEX = "key_chapter_index"
    const val KEY_CHAPTER_POS = "key_chapter_pos"
    const val KEY_FILE_OBJECT = "key_file_object"
    const val KEY_PLAY = "key_play"
    const val KEY_PLAYED_INDEX = "key_played_index"
}
