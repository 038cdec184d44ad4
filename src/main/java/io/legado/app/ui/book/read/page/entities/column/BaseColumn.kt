package io.legado.app.ui.book.read.page.entities.column

/** A piece of a text line, from start to end (x, in pixels). */
interface BaseColumn {
    var start: Float
    var end: Float

    fun isTouch(x: Float): Boolean = x in start..end
}
