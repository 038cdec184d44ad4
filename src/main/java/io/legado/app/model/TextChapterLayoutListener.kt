/*
 * Refreshes the reader content through ReadBook's callback once layout marking completes.
 */
package io.legado.app.model

import io.legado.app.ui.book.read.page.provider.LayoutProgressListener

class TextChapterLayoutListener : LayoutProgressListener {
    override fun onLayoutMarkCompleted() {
        ReadBook.callBack?.upContent(0, false)
    }
}
