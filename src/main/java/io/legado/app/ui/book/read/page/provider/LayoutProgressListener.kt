package io.legado.app.ui.book.read.page.provider

/** Told when the marks of a laid-out chapter are in place. */
interface LayoutProgressListener {
    fun onLayoutMarkCompleted()
}
