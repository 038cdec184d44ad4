/*
 * Holds tracking page names and IDs for the reader screens, the read-aloud page, its voice detail
 * page and its voice popup.
 */
package com.mivano.databox.ebook

/**
 * eBook reader spm埋点常量
 */
object EBookSpmConst {
    /**
     * Each page name is paired with the ID beside it.
     */
    const val READER_SDK_PAGE_NAME = "Page_book_SDK"
    const val READER_SDK_PAGE_ID = "smartdrive.b46833157"

    const val READER_PAGE_TTS_ID = "smartdrive.b98565403"
    const val READER_PAGE_TTS_NAME = "Page_book_listen"

    const val READER_PAGE_TTS_VOICE_ID = "smartdrive.b75420195"
    const val READER_PAGE_TTS_VOICE_NAME = "Page_book_listen_voice_detail"

    const val READER_PAGE_TTS_VOICE_TIPS_ID = "smartdrive.b23965627"
    const val READER_PAGE_TTS_VOICE_TIPS_NAME = "Page_book_listen_voice_popup"
}
