package io.legado.app.data.entities

/**
 * One chapter of a book: a content file of the book (href) at its place in reading order (index),
 * with the title of the catalog entry that points at it.
 */
data class BookChapter(
    var bookUrl: String = "",
    var index: Int = 0,
    var href: String = "",
    var title: String = ""
) {
    /** The chapter's title, or the book's name where the chapter has none. */
    fun getDisplayTitle(bookName: String? = null): String {
        return title.trim().ifEmpty { bookName.orEmpty() }
    }
}
