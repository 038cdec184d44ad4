package io.legado.app.ui.book.read.page.delegate

import io.legado.app.ui.book.read.page.ReadView
import io.legado.app.ui.book.read.page.entities.PageDirection

/**
 * Turns the read view's pages: one page a turn, shown at once. A turn cancelled (isCancel) is not
 * made.
 */
class PageDelegate(private val readView: ReadView) {

    var isCancel = false

    fun keyTurnPage(direction: PageDirection) {
        if (isCancel) return
        when (direction) {
            PageDirection.NEXT -> readView.pageFactory.moveToNext(true)
            PageDirection.PREV -> readView.pageFactory.moveToPrev(true)
            PageDirection.NONE -> {}
        }
    }
}
