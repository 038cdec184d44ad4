package io.legado.app.ui.book.read.page.entities

/**
 * One page of a chapter: its lines; index is its place in the chapter, chapterPosition where its
 * text starts in the chapter's text.
 */
class TextPage(
    var index: Int = 0,
    var title: String = "",
    val lines: ArrayList<TextLine> = arrayListOf(),
    var chapterIndex: Int = 0,
) {
    lateinit var textChapter: TextChapter

    /** An empty page that shows the message (loading, an error). */
    var text: String = ""

    val pageSize: Int get() = textChapter.pageSize

    val firstLine: TextLine? get() = lines.firstOrNull()

    val lastLine: TextLine? get() = lines.lastOrNull()

    val chapterPosition: Int get() = firstLine?.chapterPosition ?: 0

    /** Where the page's text ends in the chapter's text. */
    val chapterEndPosition: Int get() = lastLine?.let { it.chapterPosition + it.charSize } ?: 0

    val isMsgPage: Boolean get() = lines.isEmpty()

    companion object {
        fun msgPage(msg: String): TextPage = TextPage(title = msg).apply {
            text = msg
            textChapter = TextChapter.empty(msg)
        }
    }
}
