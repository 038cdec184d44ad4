package io.legado.app.ui.book.read.page.entities

import java.io.Serializable

/**
 * A bookmark drawn on the page over the text it marks (chapterPos until chapterPos + text's length
 * in the chapter): a mark without note is drawn filled, a mark with a note (comment) dashed.
 */
data class TextMark(
    val chapterStart: Int,
    val chapterEnd: Int,
    val data: TextMarkData
) {
    sealed class TextMarkData : Serializable {
        abstract val id: String
        abstract val path: String
        abstract val text: String
        abstract val chapterIndex: Int
        abstract val chapterPos: Int

        data class Fill(
            override val id: String,
            override val path: String,
            override val text: String,
            override val chapterIndex: Int,
            override val chapterPos: Int
        ) : TextMarkData()

        data class Dashed(
            override val id: String,
            override val path: String,
            override val text: String,
            override val chapterIndex: Int,
            override val chapterPos: Int,
            val comment: String
        ) : TextMarkData()

        companion object {
            /** The filled mark with the note written for it. */
            fun buildDashed(fill: Fill, comment: String): Dashed =
                Dashed(fill.id, fill.path, fill.text, fill.chapterIndex, fill.chapterPos, comment)
        }
    }
}
