/*
 * Holds a snapshot of a read-aloud position and works out whether moving to the next or previous
 * chapter is allowed; both checks stay null while enablePlay is null.
 */
package com.mivano.databox.ebook.reader

import io.legado.app.model.ReadBook

data class TTSBookState(
    val enablePlay: Boolean? = null,
    val isPlaying: Boolean = false,
    val bookChapterIndex: Int = -1,
    val bookChapterPos: Int = -1,
    val bookChapterTitle: String = "",
) {
    /**
     * This is false on the last chapter. For example, index 9 with a chapterSize of 10 gives 9 <
     * 9, which is false.
     */
    fun enableNext(): Boolean? {
        return enablePlay?.let { enable ->
            enable && bookChapterIndex < ReadBook.chapterSize - 1
        }
    }

    fun enablePrev(): Boolean? {
        return enablePlay?.let { enable ->
            enable && bookChapterIndex > 0
        }
    }
}
