package io.legado.app.ui.book.read.page.entities

import io.legado.app.data.entities.BookChapter

/**
 * A chapter laid out into pages for the current page size and text style.
 */
class TextChapter(
    val chapter: BookChapter,
    val position: Int,
    val title: String,
    val pages: List<TextPage>,
    val chapterSize: Int,
    val marks: List<TextMark> = emptyList(),
    private val content: String = ""
) {
    init {
        pages.forEach { it.textChapter = this }
    }

    val chapterDisplayTitle: String get() = title

    val pageSize: Int get() = pages.size

    val lastIndex: Int get() = pages.lastIndex

    fun getPage(index: Int): TextPage? = pages.getOrNull(index)

    /** The page that holds the position of the chapter's text. */
    fun getPageIndexByCharIndex(charIndex: Int): Int {
        val index = pages.indexOfLast { it.chapterPosition <= charIndex }
        return index.coerceAtLeast(0)
    }

    /** The chapter's text, one paragraph a line; positions in the chapter count in it. */
    fun getContent(): String = content

    fun marksIn(start: Int, end: Int): List<TextMark> =
        marks.filter { it.chapterStart < end && it.chapterEnd > start }

    companion object {
        fun empty(title: String) = TextChapter(BookChapter(title = title), -1, title, emptyList(), 0)
    }
}
