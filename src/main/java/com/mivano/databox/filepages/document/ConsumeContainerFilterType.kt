/*
 * Each filter tab pairs a category string, a label resource and a separate tracking type. These
 * can differ: PICTURE uses "image" and "picture", and DOCUMENT uses "document" and "doc".
 */
package com.mivano.databox.filepages.document

import androidx.annotation.StringRes
import com.mivano.databox.filepages.R

enum class ConsumeContainerFilterType(val category: String, @StringRes val nameId: Int, val spmType: String) {
    VIDEO("video", R.string.root_folder_radio_button_video, "video"),
    PICTURE("image", R.string.root_folder_radio_button_picture, "picture"),
    DOCUMENT("document", R.string.root_folder_radio_button_document, "doc"),
    EBOOK("book", R.string.root_folder_radio_button_ebook, "book"),
    AUDIO("audio", R.string.root_folder_radio_button_audio, "audio");

    companion object {
        const val SOURCE_RESOURCE = "resource"
        const val SOURCE_BACKUP = "backup"
        const val SOURCE_ALL = "all"

        /**
         * Fixes the tab order, which matches the declaration order.
         */
        val TAB_LIST = listOf(VIDEO, PICTURE, DOCUMENT, EBOOK, AUDIO)
    }
}
