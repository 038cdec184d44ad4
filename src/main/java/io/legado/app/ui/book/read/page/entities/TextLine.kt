package io.legado.app.ui.book.read.page.entities

import io.legado.app.ui.book.read.page.entities.column.BaseColumn
import io.legado.app.ui.book.read.page.entities.column.TextColumn

/**
 * One line of a page: its characters (columns) and where it sits (top, baseline and bottom, in the
 * page's content area). chapterPosition is where its text starts in the chapter's text.
 */
class TextLine(
    var text: String = "",
    val columns: ArrayList<BaseColumn> = arrayListOf(),
    var lineTop: Float = 0f,
    var lineBase: Float = 0f,
    var lineBottom: Float = 0f,
    var chapterPosition: Int = 0,
    var isTitle: Boolean = false,
    var isParagraphEnd: Boolean = false
) {
    val charSize: Int get() = text.length

    fun getColumn(index: Int): TextColumn = columns[index] as TextColumn

    /** The column under x, or null. */
    fun columnAt(x: Float): Int? = columns.indexOfFirst { it.isTouch(x) }.takeIf { it >= 0 }

    fun isTouch(y: Float): Boolean = y in lineTop..lineBottom
}
