package io.legado.app.ui.book.read.page.entities.column

/** One character of a text line, and whether it is selected. */
data class TextColumn(
    override var start: Float,
    override var end: Float,
    val charData: String,
) : BaseColumn {
    var selected: Boolean = false
}
