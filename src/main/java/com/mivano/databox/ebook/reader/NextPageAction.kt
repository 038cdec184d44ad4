/*
 * Function object that turns the reader one page forward through keyPage.
 */
package com.mivano.databox.ebook.reader

import io.legado.app.ui.book.read.page.entities.PageDirection

class NextPageAction(private val activity: ReaderActivity) : () -> Unit {
    override fun invoke() {
        activity.keyPage(PageDirection.NEXT)
    }
}
