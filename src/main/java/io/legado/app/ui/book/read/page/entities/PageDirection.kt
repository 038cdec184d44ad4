package io.legado.app.ui.book.read.page.entities

/** Which way a page turn goes; NONE turns no page. */
enum class PageDirection {
    NONE, PREV, NEXT
}
